/*
 * Client platforms coded 0 to 3 with notselected at 0; fromCode turns a stored code back into a
 * constant.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum ClientType implements CodedEnum {
    notselected(0),
    android(1),
    ios(2),
    web(3);

    public final int code;

    ClientType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Scans values() linearly and returns the first match, or null for an unknown code;
     * fromCode(2) gives ios and fromCode(9) gives null.
     */
    public static ClientType fromCode(int code) {
        for (ClientType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
