/*
 * Holds sample, filtered and envelope arrays; the constructor ignores its config and leaves all
 * three null.
 */
package app.stethoscope.signal;

public class SampleBuffers {
   public double[] samples = null;
   public double[] filtered = null;
   public double[] envelope = null;

   public SampleBuffers(SignalConfig config) {
   }
}
