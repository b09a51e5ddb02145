/*
 * User action codes 0 to 5, with other as 0; getCode exposes the number through CodedEnum for
 * serialization.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum UserAction implements CodedEnum {
    other(0),
    login(1),
    logout(2),
    create(3),
    update(4),
    delete(5);
    
    public final int code;

    UserAction(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
