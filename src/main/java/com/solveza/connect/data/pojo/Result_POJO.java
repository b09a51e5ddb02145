package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.recording.Aha;
import com.solveza.connect.data.enums.recording.AlgoErrorCode;
import com.solveza.connect.data.enums.recording.Murmur;
import com.solveza.connect.data.enums.recording.Timing;

/**
 * The server's analysis of a heart recording. errorFlag defaultError means no error; heartRate is
 * in bpm; the proportions are fractions 0..1.
 */
@Keep
public class Result_POJO {
    /**
     * The object fields have no defaults and stay null when not set; the doubles default to 0.
     */
    public Murmur murmur;
    /**
     * Check errorFlag before using the other values.
     */
    public AlgoErrorCode errorFlag;
    public double heartRate;
    public double beatsClassified;
    public double proportionAgreement;
    public double proportionLower;
    public double proportionUpper;
    public Timing timing;
    public Aha aha;
    public float[] s1Start;
    public float[] s2Start;
}
