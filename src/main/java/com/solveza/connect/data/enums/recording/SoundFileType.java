/*
 * Sound file kinds coded 0 to 3, with notSelected at 0 followed by garnoBex, lungSound and
 * bowelSound.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum SoundFileType implements CodedEnum {
    notSelected(0),
    garnoBex(1),
    lungSound(2),
    bowelSound(3);

    public final int code;

    SoundFileType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
