/*
 * Heart sound selections coded 0 to 5, from s1S2Normal at 0 through clicks at 5; there is no
 * notSelected entry.
 */
package com.solveza.connect.data.enums.heartsounds;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SelectedGarnoBex implements CodedEnum {
    s1S2Normal(0),
    abnormalSplitS1(1),
    splitS2(2),
    s3(3),
    s4(4),
    clicks(5);

    public final int code;

    SelectedGarnoBex(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
