/*
 * Error codes for an algorithm run, each tied to an explicit integer that getCode returns; the
 * codes are sparse, with gaps after 3, after 20, and before 100, 200 and 300, so the code can
 * never be derived from the ordinal.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum AlgoErrorCode implements CodedEnum {
    defaultError(0),
    signalTooShort(1),
    invalidAgeGroup(2),
    unableToNormalize(3),
    /**
     * Codes jump from 3 to 10 here, and 21 and 22 are unused further down.
     */
    templateIsEmpty(10),
    markerVectorIsEmpty(11),
    accesingArrayFailed(12),
    tooFewBeats(13),
    scoreOutsideDecisionWindow(14),
    tooFewBeatsPerLength(15),
    emptyBeatIndexDetected(16),
    calculatedHeartRateLargerThanPlausible(17),
    invalidStethoscopeFsCombination(18),
    unknownEnergyMode(19),
    confidenceTooLow(20),
    odaWrongInputSize(23),
    wrongSegmentationType(24),
    vectorSizeAndMatrixRCMismatch(25),
    noParameterSingletonFound(100),
    invalidSignalLength(200),
    invalidPatientAge(201),
    invalidSamplingRate(202),
    invalidStethoscopeId(203),
    invalidInputSamplingRate(204),
    badQualityInOneOfTwoAgeGroups(205),
    wavFileCannotContainData(300),
    couldNotAcquireAuthenticationToken(301),
    couldNotDeserializeResult(302),
    excludedByLiveQualityCheck(303),
    noAnalysisPerformed(304),
    /**
     * The only negative code in this enum, so lookups by code must not assume codes are
     * non-negative.
     */
    sTransformNumberOfLinesLargerPossibleNumberOfLines(-201);

    public final int code;

    AlgoErrorCode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
