/*
 * Maps six innocent murmur types to codes 0 to 5; unlike several sibling enums it has no
 * notSelected entry, so code 0 is venousHum.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum InnocentMurmurType implements CodedEnum {
    venousHum(0),
    pulmonaryFlowMurmur(1),
    stillsMurmur(2),
    carotidBruit(3),
    peripheralPulmonaryStenosis(4),
    mammarySouffle(5);

    public final int code;

    InnocentMurmurType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
