/*
 * Maps five operation kinds to fixed codes 0 to 4 via getCode; the explicit code field keeps each
 * value stable even if constants are reordered.
 */
package com.solveza.connect.data.enums.anamnesis;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Operation implements CodedEnum {
    operatedCongenitalHeartDisease(0),
    operatedHeartDisease(1),
    heartBypass(2),
    heartSurgery(3),
    otherOperation(4);

    public final int code;

    Operation(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
