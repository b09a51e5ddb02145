/*
 * Subscription levels as codes 0 to 5, with notSelected as 0; getCode exposes the number through
 * CodedEnum.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Subscription implements CodedEnum {
    notSelected(0),
    trial(1),
    basic(2),
    premium(3),
    telehealth(4),
    ai(5);
    
    public final int code;

    Subscription(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
