/*
 * Heart recording findings coded 0 to 5; codes 0 to 4 match FindingType constant for constant, and
 * other adds code 5.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum RecordingFindingHeart implements CodedEnum {
    noSelection(0),
    noMurmur(1),
    innocentMurmur(2),
    pathologicMurmur(3),
    notSure(4),
    other(5);

    public final int code;

    RecordingFindingHeart(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
