/*
 * Lists the application return codes that arrive as JSON, each bound to its number through Gson's
 * SerializedName so a code maps to a constant. Codes fall in blocks by thousands: 1000s for
 * request, token and permission errors, 2000s for recordings, wave files and auscultations, 3000s
 * for patient data, 4000s for econsult requests, 5000s for users, 6000s for anamnestic
 * information, 7000s for the audit trail and 8000s for documentation. getCode exposes the number
 * through CodedEnum.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming the constants that Gson finds by reflection.
 */
@Keep
public enum ApplicationReturnCode implements CodedEnum {
    /**
     * Each SerializedName value must be the code as a string. The two are kept by hand, so a new constant
     * needs both set to the same number.
     */
    @SerializedName("0") defaultReturnCode(0),
    /**
     * Codes are not contiguous; for example 1004, 1005 and 4002 have no constant.
     */
    @SerializedName("1000") invalidModel(1000),
    @SerializedName("1001") genericBadRequest(1001),
    @SerializedName("1002") authTokenExpired(1002),
    @SerializedName("1003") genericInternalServerError(1003),
    @SerializedName("1006") noOrInvalidToken(1006),
    @SerializedName("1010") roleHasNoPermissionForThisApiCall(1010),
    @SerializedName("1011") noUserForPermissionVerification(1011),
    @SerializedName("1012") unauthorizedObjectOwner(1012),
    @SerializedName("1100") createdLocalTimeMustBeSpecified(1100),
    @SerializedName("2001") soundContentIsNotHeartOrLung(2001),
    @SerializedName("2002") recordingNotFound(2002),
    @SerializedName("2003") waveFileDoesNotExist(2003),
    @SerializedName("2004") waveFileLoadingError(2004),
    @SerializedName("2005") waveFileUploadError(2005),
    @SerializedName("2006") waveFileHttpHeaderMissing(2006),
    @SerializedName("2100") patientAgeNotSmallerZero(2100),
    @SerializedName("2101") auscultationPatientIdRequired(2101),
    @SerializedName("2102") auscultationIdRequired(2102),
    @SerializedName("2103") auscultationNotFound(2103),
    @SerializedName("2104") auscultationNoPatientFound(2104),
    @SerializedName("2105") recordingPatientIdRequired(2105),
    @SerializedName("2106") recordingNoPatientFound(2106),
    @SerializedName("2107") recordingAuscultationIdRequired(2107),
    @SerializedName("2108") recordingAuscultationNotFound(2108),
    @SerializedName("2109") recordingIdRequired(2109),
    @SerializedName("3000") personLastNameFirstNameRequired(3000),
    @SerializedName("3001") patientIDRequired(3001),
    @SerializedName("3002") patientSexRequired(3002),
    @SerializedName("3003") patientIDTaken(3003),
    @SerializedName("3004") patientPersonInfoRequired(3004),
    @SerializedName("3005") patientIDMustBeSpecified(3005),
    @SerializedName("3006") patientDoesNotExist(3006),
    @SerializedName("3007") patientInvalidId(3007),
    @SerializedName("3008") patientUsersPatientIdRequired(3008),
    @SerializedName("3009") patientInvalidDob(3009),
    @SerializedName("4000") econsultPatientIdMissing(4000),
    @SerializedName("4001") econsultPatientAlreadySharedWithThisExpert(4001),
    @SerializedName("4004") noRequestsByThisUser(4004),
    @SerializedName("4005") requestIdMissing(4005),
    @SerializedName("5000") missingUserEmail(5000),
    @SerializedName("5001") userDoesNotExist(5001),
    @SerializedName("5002") userIdMissing(5002),
    @SerializedName("6000") missingAnamnesticInfoId(6000),
    @SerializedName("6001") anamnesticInfoDoesNotExist(6001),
    @SerializedName("6002") anamnesticInfoAlreadyExists(6002),
    @SerializedName("7000") auditTrailUserIdMissing(7000),
    @SerializedName("7001") auditTrailNoUserFound(7001),
    @SerializedName("8000") documentationIdMissing(8000),
    @SerializedName("8001") documentationNoAuscultationToAttach(8001),
    @SerializedName("8002") documentationAlreadyExists(8002),
    @SerializedName("8003") documentationDoesNotExist(8003);
    
    /**
     * Numeric value returned by getCode; it equals the SerializedName text.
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
