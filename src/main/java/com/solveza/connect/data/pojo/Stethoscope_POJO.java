package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.recording.StethoscopeType;

/**
 * The stethoscope a user works with.
 */
@Keep
public class Stethoscope_POJO {
    /**
     * Defaults to none; serialNumber stays null until set.
     */
    public StethoscopeType stethoscopeType = StethoscopeType.none;
    public String serialNumber;
}
