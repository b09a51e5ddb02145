/*
 * Pitch level coded 0 to 3, with notSelected at 0 and low, medium and high rising from 1.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Pitch implements CodedEnum {
    notSelected(0),
    low(1),
    medium(2),
    high(3);

    public final int code;

    Pitch(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
