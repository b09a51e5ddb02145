/*
 * Kinds of S2 splitting coded 0 to 5, with notSelected at 0 and the five split kinds at 1 to 5.
 */
package com.solveza.connect.data.enums.heartsounds;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SplitS2 implements CodedEnum {
    notSelected(0),
    wide(1),
    reverse(2),
    fixed(3),
    continuous(4),
    paradoxical(5);

    public final int code;

    SplitS2(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
