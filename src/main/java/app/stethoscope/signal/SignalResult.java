/*
 * Carries result fields: frame and chain lists, an index matrix, start and end times, and two
 * float arrays. The arrays start empty, while the lists and the matrix start null.
 */
package app.stethoscope.signal;

import java.util.ArrayList;

public class SignalResult {
    public ArrayList<float[]> oneFrames = null;
    public ArrayList<float[][]> chains = null;
    public double[][] idxs0 = null;
    public double timeStart = 0.0;
    public double timeEnd = 0.0;
    public float[] i1s = new float[0];
    public float[] i2s = new float[0];
}
