/*
 * Maps three history items to fixed codes 0 to 2 through getCode, so the code, not the declaration
 * order, identifies each value.
 */
package com.solveza.connect.data.enums.anamnesis;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum History implements CodedEnum {
    historyOfCongenitalHeartDisease(0),
    familyHistoryOfSuddenCardiacDeath(1),
    otherHistory(2);

    public final int code;

    History(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
