/*
 * Maps four general history items to fixed integer codes 0 to 3, returned by getCode; @Keep stops
 * code shrinking from renaming or removing them.
 */
package com.solveza.connect.data.enums.anamnesis;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum GeneralHistory implements CodedEnum {
    cardiomyopathy(0),
    syncope(1),
    historyOfMyocardialInfarction(2),
    historyOfHeartInfection(3);

    public final int code;

    GeneralHistory(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
