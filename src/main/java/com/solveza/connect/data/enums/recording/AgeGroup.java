/*
 * Age group coded 0 to 6: notSelected at 0, and group1 to group6 carry the codes matching their
 * numeric suffix.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum AgeGroup implements CodedEnum {
    notSelected(0),
    group1(1),
    group2(2),
    group3(3),
    group4(4),
    group5(5),
    group6(6);

    public final int code;

    AgeGroup(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
