/*
 * Shape of a finding coded 0 to 4, with notSelected at 0 and crescendo, decrescendo, cresDecres
 * and plateau at 1 to 4.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Shape implements CodedEnum {
    notSelected(0),
    crescendo(1),
    decrescendo(2),
    cresDecres(3),
    plateau(4);

    public final int code;

    Shape(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
