/*
 * Class result with classIII at 0 and classI at 1; only error takes a negative code, -1.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum  Aha implements CodedEnum {
    classIII(0),
    classI(1),
    error(-1);

    public final int code;

    Aha(int code) {this.code = code;}

    @Override
    public int getCode() {
        return code;
    }

}
