/*
 * Lung sound findings coded 0 to 7: noSelection at 0, normal at 1, four sound types at 2 to 5,
 * other at 6 and notSure at 7.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum RecordingFindingLung implements CodedEnum {
    noSelection(0),
    normal(1),
    wheezing(2),
    crackling(3),
    stridor(4),
    ronchi(5),
    other(6),
    notSure(7);

    public final int code;

    RecordingFindingLung(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
