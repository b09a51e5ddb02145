/*
 * Tonal quality coded 0 to 4, with notSelected at 0 and musical, blowing, harsh and dull at 1 to
 * 4.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum TonalQuality implements CodedEnum {
    notSelected(0),
    musical(1),
    blowing(2),
    harsh(3),
    dull(4);

    public final int code;

    TonalQuality(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
