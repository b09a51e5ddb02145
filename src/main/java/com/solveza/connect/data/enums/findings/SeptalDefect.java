/*
 * Maps the two septal defect kinds to codes 0 and 1, atrial first, with no placeholder entry.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SeptalDefect implements CodedEnum {
    atrialSeptalDefect(0),
    ventricularSeptalDefect(1);

    public final int code;

    SeptalDefect(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
