package app.data.waveform;

import java.util.ArrayList;

/**
 * Raw samples plus the converted values and their range.
 */
public class WaveformBuffer
{
    public short[] rawSamples;

    public ArrayList<Float> values;
    public float minValue = 0;
    public float maxValue = 0;
    public int count = 0;
    /** Only type 0 buffers set the peaks SignalSampler.normalizeSamples scales by. */
    public int type = 0;
}
