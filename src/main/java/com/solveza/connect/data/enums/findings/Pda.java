/*
 * Two-value coding where notSelected is 0 and pda is 1, both exposed through getCode.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Pda implements CodedEnum {
    notSelected(0),
    pda(1);

    public final int code;

    Pda(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
