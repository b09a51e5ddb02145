/*
 * Grades a heart block with notSelected holding code 0 and the three degrees taking codes 1 to 3
 * in order.
 */
package com.solveza.connect.data.enums.arrhythmia;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum HeartBlock implements CodedEnum {
    notSelected(0),
    firstDegree(1),
    secondDegree(2),
    thirdDegree(3);

    public final int code;

    HeartBlock(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
