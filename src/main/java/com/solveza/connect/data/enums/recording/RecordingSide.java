/*
 * Recording side coded notSelected 0, front 1 and back 2, exposed through getCode.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum RecordingSide implements CodedEnum {
    notSelected(0),
    front(1),
    back(2);

    public final int code;

    RecordingSide(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
