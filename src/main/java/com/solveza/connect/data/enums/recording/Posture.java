/*
 * Body postures coded 0 to 7 with notSelected at 0; other holds code 5 though declared last, after
 * leftLateralRecumbent at 6 and tripod at 7.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Posture implements CodedEnum {
    notSelected(0),
    standing(1),
    sitting(2),
    supine(3),
    squatting(4),
    leftLateralRecumbent(6),
    tripod(7),
    other(5);

    public final int code;

    Posture(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
