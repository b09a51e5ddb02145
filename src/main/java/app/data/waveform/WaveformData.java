/*
 * One waveform tile: a baseline and sample y-coordinates that WaveformAdapter draws, plus levels
 * that pick its colour.
 */
package app.data.waveform;

import java.util.ArrayList;

public class WaveformData
{
    public float baseline = 0;
    public float errorLevel = 0;
    public float alarmLevel = 0;
    public int resolution = 0;
    public ArrayList<Float> samples = new ArrayList<>();
}
