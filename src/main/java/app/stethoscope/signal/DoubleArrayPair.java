/*
 * Holds two double arrays; the constructor ignores its config and leaves both null.
 */
package app.stethoscope.signal;

public class DoubleArrayPair {
   public double[] i1s;
   public double[] i2s;

   public DoubleArrayPair(SignalConfig config) {
   }
}
