/*
 * Maps two regurgitation kinds to codes 0 and 1 with no placeholder, so code 0 means
 * mitralRegurgitation.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Regurgitation implements CodedEnum {
    mitralRegurgitation(0),
    tricuspidRegurgitation(1);

    public final int code;

    Regurgitation(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
