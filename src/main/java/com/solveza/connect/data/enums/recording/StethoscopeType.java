/*
 * Stethoscope models coded 0 to 7 with none at 0; other keeps 5 while the two audio jack variants
 * take 6 and 7.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum StethoscopeType implements CodedEnum {
    none(0),
    littmann(1),
    thinklabsone(2),
    rnkusb(3),
    riesterusb(4),
    other(5),
    rnkaudiojack(6),
    riesteraudiojack(7);

    public final int code;

    StethoscopeType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * True for exactly four constants, rnkusb, riesterusb, rnkaudiojack and riesteraudiojack; enum
     * equals compares identity, so a new constant only counts once it is listed here.
     */
    public boolean isRNK() {
        return equals(rnkusb) || equals(riesterusb) || equals(rnkaudiojack) || equals(riesteraudiojack);
    }

    /**
     * Returns the first constant whose code matches, or null if none does, e.g. fromCode(6) gives
     * rnkaudiojack.
     */
    public static StethoscopeType fromCode(int code) {
        for (StethoscopeType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
