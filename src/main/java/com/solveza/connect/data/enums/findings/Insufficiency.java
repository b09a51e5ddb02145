/*
 * Maps three insufficiency kinds to codes 0 to 2 and has no placeholder entry, so code 0 is
 * aorticInsufficiency.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Insufficiency implements CodedEnum {
    aorticInsufficiency(0),
    pulmonicInsufficiency(1),
    tricuspidInsufficiency(2);

    public final int code;

    Insufficiency(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
