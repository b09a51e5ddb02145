/*
 * Maps four stenosis kinds to codes 0 to 3 with no placeholder entry, so code 0 is aorticStenosis.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Stenosis implements CodedEnum {
    aorticStenosis(0),
    mitralStenosis(1),
    pulmonicStenosis(2),
    tricuspidStenosis(3);

    public final int code;

    Stenosis(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
