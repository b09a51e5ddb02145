/*
 * Murmur class with noMurmur, innocentMurmur and pathologicMurmur at codes 0 to 2, and error at
 * -1.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum  Murmur implements CodedEnum {
    noMurmur(0),
    innocentMurmur(1),
    pathologicMurmur(2),
    error(-1);

    public final int code;

    Murmur(int code) {this.code = code;}

    @Override
    public int getCode() {
        return code;
    }

}
