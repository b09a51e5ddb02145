/*
 * Source types where notset takes -1, so code 0 is a real value, us, not an unset marker.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SourceType implements CodedEnum {
    notset(-1),
    us(0),
    eu(1),
    patient(2);

    public final int code;

    SourceType(int code) {this.code = code;}

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Linear scan returning the matching constant or null; fromCode(-1) yields notset, while an
     * unlisted code such as 3 yields null.
     */
    public static SourceType fromCode(int code) {
        for (SourceType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
