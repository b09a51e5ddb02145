/*
 * Maps six arrhythmia categories to fixed codes 0 to 5, each exposed through the CodedEnum method
 * getCode rather than the enum ordinal.
 */
package com.solveza.connect.data.enums.arrhythmia;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Arrhythmia implements CodedEnum {
    ventricularArrhythmia(0),
    supraventricularArrhythmia(1),
    pots(2),
    heartBlock(3),
    pacemaker(4),
    bradycardia(5);

    public final int code;

    Arrhythmia(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
