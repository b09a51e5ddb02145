/*
 * Holds the state for a moving average over timeWindowInSeconds·fs samples: a 1/length weight,
 * order = length - 1, and order + 1 taps that callers update. For example, 0.02 s at 4000 Hz gives
 * 80 samples and order 79.
 */
package app.stethoscope.signal;

public class RunningMean {
    
    public double inverseWindow = 0.0D;
    public int order = 0;
    public double[] taps = null;

    public RunningMean(double timeWindowInSeconds, int fs) {
        double windowLength = timeWindowInSeconds * fs;
        inverseWindow = 1.0 / windowLength;
        order = (int)windowLength - 1;
        taps = new double[order + 1];
    }
}
