/*
 * Builds twiddle tables for a power-of-two FFT: the cosine and sine of -2πi/N for the first half
 * of the indexes, together with m = log2(N).
 */
package app.stethoscope.signal;

public class FftTables {
   public int N = 0;
   public int m = 0;
   public double[] cos = null;
   public double[] sin = null;

   public FftTables(int len) {
      this.N = len;
      m = (int)(Math.log(N) / Math.log(2.0D));
      // A length that is not a power of two is rejected; for example, 12 gives m = 3, and 8 ≠ 12
      // throws.
      if (N != 1<<m) {
         throw new RuntimeException("SimpleFFT length must be power of 2");
      }

      cos = new double[len / 2];
      sin = new double[len / 2];


      for(int i = 0; i < len / 2; ++i) {
         cos[i] = Math.cos(-2 * Math.PI * i / len);
         sin[i] = Math.sin(-2 * Math.PI * i / len);
      }
   }
}
