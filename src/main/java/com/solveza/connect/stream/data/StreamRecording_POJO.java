/*
 * A data holder kept by @Keep. stethoscopeType starts as StethoscopeType.none, and the other
 * fields start at zero or false.
 */
package com.solveza.connect.stream.data;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.recording.StethoscopeType;

@Keep
public class StreamRecording_POJO {
    public StethoscopeType stethoscopeType = StethoscopeType.none;
    public int samplingFrequency;
    public int dsSamplingFrequency;
    public long recChecksum;
    public boolean excludedByLiveQualityCheck;
}
