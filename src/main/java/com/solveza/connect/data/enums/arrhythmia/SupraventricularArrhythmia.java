/*
 * Maps three supraventricular arrhythmia kinds to codes 0 to 2, read back through getCode, with
 * otherSva taking the last code, 2.
 */
package com.solveza.connect.data.enums.arrhythmia;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SupraventricularArrhythmia implements CodedEnum {
    supraventricularTachycardia(0),
    atrialFibrillation(1),
    otherSva(2);

    public final int code;

    SupraventricularArrhythmia(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
