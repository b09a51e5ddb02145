/*
 * Designs a windowed-sinc FIR lowpass with a Blackman window, scaled to a chosen DC gain. It then
 * runs the filter over short samples, keeping a circular history and giving one output every
 * decimationFactor inputs. History, write position and decimation counter carry over between
 * filter calls, so back-to-back chunks are filtered as one stream.
 */
package app.stethoscope.signal;

import java.util.ArrayList;
import java.util.Locale;

public class LowPassFilter {
   public static final String TAG = LowPassFilter.class.toString().toUpperCase(Locale.ROOT);
   public final float[] coefficients;
   public final float[] history;
   public final int decimationFactor;
   public int writeIndex = 0;
   public int decimationCounter = 0;

   /**
    * Prints a message and returns null when sampling_freq is not positive, when freq_a is outside
    * (0, sampling_freq/2], or when transition_width is not positive.
    */
   public static LowPassFilter createLowPass(int decimator, float dc_gain, int sampling_freq, float freq_a, float transition_width, float fudge) {
      if(sampling_freq <= 0) {
         System.out.println(TAG+".createLowPass: input check failed: sampling_freq > 0");
         return null;
      } else if(!(freq_a <= 0.0F) && !(freq_a > (float)sampling_freq / 2.0F)) {
         if(transition_width <= 0.0F) {
            System.out.println(TAG+".createLowPass: input check failed: transition_width > 0");
            return null;
         } else {
            // The tap count grows with the sample rate and shrinks with the transition width; an
            // even count is raised by one so there is a center tap. For example, fs 4000, width
            // 200 and fudge 10 give 9 taps.
            int i = (int)(fudge * (float)sampling_freq / (22.0F * transition_width));
            if((i & 1) == 0) {
               ++i;
            }

            float[] coeffs = new float[i];
            float[] h = new float[i];

            int precond_lo;
            for(precond_lo = 0; precond_lo < i; ++precond_lo) {
               // Blackman window weights 0.42, 0.5 and 0.08; a single tap would make this 0/0 and
               // give NaN.
               h[precond_lo] = (float)(0.42D - 0.5D * Math.cos(6.283185307179586D * (double)precond_lo / (double)(i - 1)) + 0.08D * Math.cos(12.566370614359172D * (double)precond_lo / (double)(i - 1)));
            }

            precond_lo = (i - 1) / 2;
            // This is the cutoff as an angle per sample, 2π·fa/fs; for example, 100 Hz at 4000 Hz
            // gives about 0.157.
            float precond_hi = 6.2831855F * freq_a / (float)sampling_freq;

            for(int k = -precond_lo; k <= precond_lo; ++k) {
               if(k == 0) {
                  // The center tap uses ωc/π, the limit of sin(ωc·k)/(πk) as k goes to 0.
                  coeffs[k + precond_lo] = precond_hi / 3.1415927F * h[k + precond_lo];
               } else {
                  coeffs[k + precond_lo] = (float)Math.sin((double)(precond_hi * (float)k)) / (3.1415927F * (float)k) * h[k + precond_lo];
               }
            }

            // The taps are symmetric, so the center tap plus twice each right-side tap equals the
            // full sum. Scaling by dc_gain / sum then makes the taps add up to dc_gain, for
            // example 3.
            float sum = coeffs[precond_lo];

            for(int k = 1; k <= precond_lo; ++k) {
               sum += 2.0F * coeffs[k + precond_lo];
            }

            float scalefactor = dc_gain / sum;

            for(int n = 0; n < i; ++n) {
               coeffs[n] *= scalefactor;
            }

            return new LowPassFilter(coeffs, decimator);
         }
      } else {
         System.out.println(TAG+".createLowPass: input check failed: 0 < fa <= sampling_freq / 2");
         return null;
      }
   }

   public LowPassFilter(float[] coeff, int decimator) {
      this.coefficients = coeff;
      this.history = new float[coeff.length];
      this.decimationFactor = decimator;
   }

   public ArrayList<Float> filter(short[] input) {
      ArrayList<Float> output = new ArrayList();
      short[] samples = input;
      int sampleCount = input.length;

      // Each sample is stored, but a dot product runs only when the counter is 0, walking backward
      // from the newest sample and wrapping. For example, with factor 40 a fresh filter given 100
      // samples outputs at n = 0, 40 and 80.
      for(int n = 0; n < sampleCount; ++n) {
         float inputValue = samples[n];

         this.history[this.writeIndex] = inputValue;
         if(this.decimationCounter == 0) {
            float out = 0.0F;
            int historyIndex = this.writeIndex;

            float[] taps = this.coefficients;
            int tapCount = taps.length;

            for(int t = 0; t < tapCount; ++t) {
               float c = taps[t];
               out += c * this.history[historyIndex];
               --historyIndex;
               if(historyIndex < 0) {
                  historyIndex = this.coefficients.length - 1;
               }
            }

            output.add(Float.valueOf(out));
         }

         ++this.decimationCounter;
         // A factor of 0 or 1 resets the counter every time, so every sample gives an output.
         if(this.decimationCounter >= this.decimationFactor) {
            this.decimationCounter = 0;
         }

         ++this.writeIndex;
         // The history is as long as the coefficient array, so it always holds exactly one filter
         // window.
         if(this.writeIndex >= this.coefficients.length) {
            this.writeIndex = 0;
         }
      }

      return output;
   }
}
