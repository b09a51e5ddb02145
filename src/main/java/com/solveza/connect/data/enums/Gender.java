/*
 * Gender codes 0 to 3, with notSelected as 0; getCode exposes the number through CodedEnum.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Gender implements CodedEnum {
    notSelected(0),
    female(1),
    male(2),
    other(3);
    
    public final int code;

    Gender(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
