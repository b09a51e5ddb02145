/*
 * Maps three ventricular arrhythmia kinds to fixed codes 0 to 2, exposed through getCode so the
 * stored number does not depend on ordinal.
 */
package com.solveza.connect.data.enums.arrhythmia;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum VentricularArrhythmia implements CodedEnum {
    prematureVentricularContraction(0),
    ventricularTachycardia(1),
    ventricularFibrillation(2);

    public final int code;

    VentricularArrhythmia(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
