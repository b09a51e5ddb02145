/*
 * Timing of a finding coded 0 to 4, with notSelected at 0 and early, mid, late and holo at 1 to 4.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum FindingTiming implements CodedEnum {
    notSelected(0),
    early(1),
    mid(2),
    late(3),
    holo(4);

    public final int code;

    FindingTiming(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
