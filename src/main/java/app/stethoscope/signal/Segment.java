/*
 * Pairs a [start, end] time span with an int kind tag; the constructor stores the array it is
 * given.
 */
package app.stethoscope.signal;

public class Segment {
   public double[] bounds = new double[2];
   public int type = 0;

   public Segment(double[] lower, int kind) {
      this.bounds = lower;
      this.type = kind;
   }
}
