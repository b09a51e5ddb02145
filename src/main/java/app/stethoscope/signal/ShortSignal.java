/*
 * Holds a short sample array with a separate count; these start at null and 0.
 */
package app.stethoscope.signal;

public class ShortSignal {
   public int count = 0;
   public short[] samples = null;
}
