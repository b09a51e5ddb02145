/*
 * Broad age class coded 0 to 2: notSelected at 0, pediatric at 1, adult at 2.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum AgeGroupMain implements CodedEnum {
    notSelected(0),
    pediatric(1),
    adult(2);

    public final int code;

    AgeGroupMain(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
