/*
 * Bowel sound findings coded 0 to 6: noSelection at 0, four activity levels at 1 to 4, then other
 * at 5 and notSure at 6.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum RecordingFindingBowel implements CodedEnum {
    noSelection(0),
    absentSounds(1),
    hypoactive(2),
    active(3),
    hyperactive(4),
    other(5),
    notSure(6);

    public final int code;

    RecordingFindingBowel(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
