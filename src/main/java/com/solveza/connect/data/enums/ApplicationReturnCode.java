package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;
import d.c.c.b0.b_2;

/**
 * Keep stops R8/ProGuard from renaming these constants, because names and codes are matched in
 * serialized data.
 */
@Keep
public enum ApplicationReturnCode implements CodedEnum {
    /**
     * Each b_2 value must be the code as a string. The two are kept by hand, so a new constant
     * needs both set to the same number.
     */
    @b_2("0") defaultReturnCode(0),
    /**
     * Codes are grouped by thousands by area. 1xxx are request and auth errors, 2xxx recordings
     * and auscultations, 3xxx patients, 4xxx e-consult, 5xxx users, 6xxx anamnesis, 7xxx audit
     * trail, 8xxx documentation.
     */
    @b_2("1000") invalidModel(1000),
    @b_2("1001") genericBadRequest(1001),
    @b_2("1002") authTokenExpired(1002),
    @b_2("1003") genericInternalServerError(1003),
    @b_2("1006") noOrInvalidToken(1006),
    @b_2("1010") roleHasNoPermissionForThisApiCall(1010),
    @b_2("1011") noUserForPermissionVerification(1011),
    @b_2("1012") unauthorizedObjectOwner(1012),
    @b_2("1100") createdLocalTimeMustBeSpecified(1100),
    @b_2("2001") soundContentIsNotHeartOrLung(2001),
    @b_2("2002") recordingNotFound(2002),
    @b_2("2003") waveFileDoesNotExist(2003),
    @b_2("2004") waveFileLoadingError(2004),
    @b_2("2005") waveFileUploadError(2005),
    @b_2("2006") waveFileHttpHeaderMissing(2006),
    @b_2("2100") patientAgeNotSmallerZero(2100),
    @b_2("2101") auscultationPatientIdRequired(2101),
    @b_2("2102") auscultationIdRequired(2102),
    @b_2("2103") auscultationNotFound(2103),
    @b_2("2104") auscultationNoPatientFound(2104),
    @b_2("2105") recordingPatientIdRequired(2105),
    @b_2("2106") recordingNoPatientFound(2106),
    @b_2("2107") recordingAuscultationIdRequired(2107),
    @b_2("2108") recordingAuscultationNotFound(2108),
    @b_2("2109") recordingIdRequired(2109),
    @b_2("3000") personLastNameFirstNameRequired(3000),
    @b_2("3001") patientIDRequired(3001),
    @b_2("3002") patientSexRequired(3002),
    @b_2("3003") patientIDTaken(3003),
    @b_2("3004") patientPersonInfoRequired(3004),
    @b_2("3005") patientIDMustBeSpecified(3005),
    @b_2("3006") patientDoesNotExist(3006),
    @b_2("3007") patientInvalidId(3007),
    @b_2("3008") patientUsersPatientIdRequired(3008),
    @b_2("3009") patientInvalidDob(3009),
    @b_2("4000") econsultPatientIdMissing(4000),
    @b_2("4001") econsultPatientAlreadySharedWithThisExpert(4001),
    @b_2("4004") noRequestsByThisUser(4004),
    @b_2("4005") requestIdMissing(4005),
    @b_2("5000") missingUserEmail(5000),
    @b_2("5001") userDoesNotExist(5001),
    @b_2("5002") userIdMissing(5002),
    @b_2("6000") missingAnamnesticInfoId(6000),
    @b_2("6001") anamnesticInfoDoesNotExist(6001),
    @b_2("6002") anamnesticInfoAlreadyExists(6002),
    @b_2("7000") auditTrailUserIdMissing(7000),
    @b_2("7001") auditTrailNoUserFound(7001),
    @b_2("8000") documentationIdMissing(8000),
    @b_2("8001") documentationNoAuscultationToAttach(8001),
    @b_2("8002") documentationAlreadyExists(8002),
    @b_2("8003") documentationDoesNotExist(8003);
    
    /**
     * The codes are not contiguous, so ordinal() must not stand in for code.
     */
    public final int code;

    ApplicationReturnCode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
