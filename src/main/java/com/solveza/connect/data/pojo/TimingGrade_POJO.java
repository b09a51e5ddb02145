package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.findings.FindingTiming;

/**
 * Systolic and diastolic murmur timing and grade; a grade of 0 means none given.
 */
@Keep
public class TimingGrade_POJO {
    public boolean systolic;
    public FindingTiming systolicTiming = FindingTiming.notSelected;
    /**
     * 0 means no grade; the systolic flag and timing are set independently of it.
     */
    public int systolicGrade;
    public boolean diastolic;
    public FindingTiming diastolicTiming = FindingTiming.notSelected;
    public int diastolicGrade;
}
