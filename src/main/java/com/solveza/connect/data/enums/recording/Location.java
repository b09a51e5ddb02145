/*
 * Recording sites coded 0 to 19 with notSelected at 0; declaration order and code differ, so the
 * code field must be used instead of the ordinal.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Location implements CodedEnum {
    notSelected(0),
    aortic(1),
    pulmonic(2),
    tricuspid(3),
    lmsb(4),
    mitral(5),
    upperLeft(6),
    upperRight(7),
    middleLeft(8),
    middleRight(9),
    lowerLeft(10),
    lowerRight(11),
    baseLeft(12),
    baseRight(13),
    trachea(15),
    rightUpperQuadrant(16),
    leftUpperQuadrant(17),
    rightLowerQuadrant(18),
    leftLowerQuadrant(19),
    /**
     * other is declared last but keeps code 14, between baseRight at 13 and trachea at 15.
     */
    other(14);

    public final int code;

    Location(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
