package app.filter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Apply a series of IIR (Infinite Impulse Response) Filters in sequential order (as a "filter bank").
 *
 * Each section is given as a denominator (a) and numerator (b) coefficient array.
 */
public class IirFilterBank
{
	// Section 1 coefficients
	public static double section1Denominator[] = { 1.0, -1.682416913470386, 0.690445428051626};
	/**
	 * Every section's denominator starts with 1.0, so IirFilter leaves these arrays unnormalized.
	 */
	public static double section1Numerator[] = { 0.005945089329086 , -0.031977251488366, 0.034060676740520};

	// Section 2 coefficients
	public static double section2Denominator[] = { 1.0, -1.783140798774194, 0.958692254880910 };
	public static double section2Numerator[] = { 1.115011104597098, -1.980415627874130, 0.953180251330390 };

	// Section 3 coefficients
	public static double section3Denominator[] = { 1.0, -1.926388268195200, 0.956916020498921 };
	public static double section3Numerator[] = { 0.149779855516707, -0.313362668722366, 0.224638317813101 };

	// Section 4 coefficients
	public static double section4Denominator[] = { 1.0, -1.778631756519662, 0.800802622769858 };
	public static double section4Numerator[] = { 0.006651259875059, 0.013302519750117, 0.006651259875059 };

	public static double section5Denominator[] = { 1.0, -1.957218791788076, 0.957720425670272 };
	public static double section5Numerator[] = { 0.965225642927522, -1.865323880317247, 0.914131464430656 };

	// First-order section
	public static double section6Denominator[] = { 1.0, -0.17862541195003 };
	/**
	 * This two-tap section has only one delay element, and the same loops handle it.
	 */
	public static double section6Numerator[] = { 0.069653309400898, 0.751721278649072 };

	public static double section7Denominator[] = { 1.0, -1.550205694660367, 0.921040889596297 };
	public static double section7Numerator[] = { 0.093124929738820, -0.228908099956325, 0.174353492321064 };

	public static double section8Denominator[] = { 1.0, -1.789086381849300, 0.970248780397070 };
	public static double section8Numerator[] = { 0.521020031342574, -0.862885670218656, 0.504688634051496 };

	public static double section9Denominator[] = { 1.0, -1.931212957360182, 0.961582077644223 };
	public static double section9Numerator[] = { 0.530515695224941, -0.833049769807918, 0.373723630966653 };

	public static double section10Denominator[] = { 1.0, -1.981586531057544, 0.981941170027969 };
	public static double section10Numerator[] = { 0.802467507873161, -1.548910949154474, 0.757148994282257 };

	public static double section11Denominator[] = { 1.0, -1.60115375554273, 0.966670572504703 };
	public static double section11Numerator[] = { 0.704601108796683, -0.984603863499589, 0.567263286967058 };

	public static double section12Denominator[] = { 1.0, -1.729357331905840, 0.916657261725389 };
	public static double section12Numerator[] = { 0.108291301826559, -0.132649114853328, 0.09632252500613 };

	public static double section13Denominator[] = { 1.0, -1.254467703621210, 0.88842522578013 };
	public static double section13Numerator[] = { 0.499380668596697, -1.42229341128834, 0.902592377365689 };

	public static double section14Denominator[] = { 1.0, -1.955563688462700, 0.956541018723149 };
	public static double section14Numerator[] = { 0.798825385962488, -1.21300952697365, 0.470027755430051 };

	// First-order section
	public static double section15Denominator[] = { 1.0, -0.989996339717952 };
	public static double section15Numerator[] = { -0.12122116744581, -0.186398959155893 };

	/**
	 * Apply a list of filter transfer function sections, given as {@link ArrayList} Lists of
	 * denominator and numerator sets (per {@link IirFilter#denominator} and {@link IirFilter#numerator} fields),
	 * to the data passed in.
	 *
	 * <ul>
	 *     <li>Pads the input to twice its length (every other sample is zero)
	 *     <li>Runs the sections in list order
	 *     <li>Keeps every other output sample and scales it by 2x
	 * </ul>
	 *
	 * If all samples are zero, all output samples are set to zero.
	 *
	 * @param xData			Samples to filter.
	 * @param aCoeffs		{@link IirFilter#denominator} array for each section.
	 * @param bCoeffs		{@link IirFilter#numerator} array for each section.
	 *
	 * @return  IIR Filtered data, or {@code null} for {@code null} input.
	 *
	 * @throws IllegalArgumentException if {@code aCoeffs} and {@code bCoeffs} differ in size.
	 */
	public static double[] filterSignal(double xData[], ArrayList<double[]> aCoeffs, ArrayList<double[]> bCoeffs)
	{
		// Null input gives null, but an empty array gives an empty array rather than throwing.
		if (null == xData) { return null; }

		if (0 == xData.length) { return new double[0]; }

		//identify the highest absolute amplitude of the input data
		double highestSample = 0.0;

		{ //Compute absolute values of all inputs
			double rectifiedInput[];

			if (0 ==  xData.length)	{ rectifiedInput = new double[0]; }
			else
			{
				rectifiedInput = new double[xData.length];

				for (int i=0; i< xData.length; i++)
				{ rectifiedInput[i] = Math.abs(xData[i]); }
			}

			// This exception cannot fire, because empty input has already returned above.
			if (0 == rectifiedInput.length)
			{ throw new IllegalArgumentException("zero length data"); }

			highestSample = rectifiedInput[0];
			for (double sample : rectifiedInput)
			{
				if (sample > highestSample)
				{ highestSample = sample; }
			}
		}

		// An all-zero input returns before the coefficient lists are checked, so mismatched lists
		// are not reported for silent input.
		if (0.0 == highestSample) { //if there's no signal, return zeroes
			double retx[] = null;
			int len = xData.length;
			if (len > 0) {
				retx = new double[len];
				Arrays.fill(retx, 0.0);
			}
			return retx;
		}

		//length filter arguments should be equal
		if (aCoeffs.size() != bCoeffs.size())
		{ throw new IllegalArgumentException("aCoeffs.size() != bCoeffs.size()"); }

		//allocate buffer for filtering input data samples

		double retx[] = null;
		int len;

		double currentNx[] = null;

		// The doubled length places the input samples at even indexes with zeros in between. For
		// example, {3, 5} becomes {3, 0, 5, 0}.
		if ((len=(xData.length * 2)) > 0) //twice the input length, input samples at even indexes
		{
			currentNx = new double[len];
			Arrays.fill(currentNx, 0.0); //initialize values to zero
		}

		for (int i=0; i<xData.length; i++)
		{ currentNx[(i * 2)] = xData[i]; }

		double output[] = null; //scratch array for filtered signals

		IirFilter dfd1 = null;

		//Apply each filter section stage to the input
		for (int section=0; section<aCoeffs.size(); section++)
		{ //apply each filter section to the input array data

			double aData[] = aCoeffs.get(section);
			double bData[] = bCoeffs.get(section);

			// Each section gets a fresh IirFilter with zeroed history, so no state carries over
			// between sections or between calls.
			output = new double[currentNx.length]; //output buffer for this section
			dfd1 = new IirFilter(1.0, bData, aData);

			for (int i=0; i<currentNx.length; i++)
			{ //mapping x[i] to y[i]
				double xn = currentNx[i];

				// Index 0 of outputHistory doubles as the accumulator for y[n], and it is
				// overwritten before each sample.
				dfd1.outputHistory[0] = 0.0; //clear the output sum before accumulating

				dfd1.inputHistory[0] = (dfd1.gain * xn); //scale input sample

				// The loop walks from the highest index downward, so each inputHistory[k] is read
				// before the shift overwrites it with x[n-k+1]. Walking upward would use values
				// that had already been shifted.
				for (int j, rNumeratorIndex=dfd1.numerator.length-1; rNumeratorIndex > 0   ; rNumeratorIndex--) {
					j = rNumeratorIndex - 1; //array index

					dfd1.outputHistory[0] += (dfd1.numerator[rNumeratorIndex] * dfd1.inputHistory[rNumeratorIndex]); //sum x[i]

					dfd1.inputHistory[rNumeratorIndex] = dfd1.inputHistory[j]; //shift x[i] values
				}

				// This b[0] term is added after the loop because index 0 is never shifted.
				dfd1.outputHistory[0] += (dfd1.numerator[0] * dfd1.inputHistory[0]);

				// The downward order works the same way for y: outputHistory[k] is used before it
				// takes on the value of k-1. When k reaches 1, the shift copies the y[n] just
				// computed into outputHistory[1].
				for (int rDenominatorIndex=dfd1.denominator.length-1; rDenominatorIndex > 0  ; rDenominatorIndex--)
				{
					int k;

					k = rDenominatorIndex-1; //array index

					dfd1.outputHistory[0] = dfd1.outputHistory[0] + -dfd1.denominator[rDenominatorIndex] * dfd1.outputHistory[rDenominatorIndex]; //sum y[i-1]

					dfd1.outputHistory[rDenominatorIndex] = dfd1.outputHistory[k]; //shift y[i-1] -> y[i]
				}

				double wn = dfd1.outputHistory[0];

				output[i] = wn;
			}

			// The output of this section becomes the input of the next, so the sections are
			// applied in list order.
			currentNx = output; //array output from run filter N

		} //for each filter in the array

		// This can never fire, because the buffer length is always twice the input length.
		if ((currentNx.length % 2) != 0)
		{ throw new IllegalArgumentException("in.length must be an exact multiple of indexIncrement"); }

		retx = new double[currentNx.length / 2]; //output

		for (int i=0; i < retx.length; i++)
		{ retx[i] = currentNx[0 + (2 * i)]; } //keep every other sample

		// Doubling restores the amplitude lost to the inserted zero samples. An input of n samples
		// yields n output samples.
		for (int j=0; j < retx.length; j++)
		{ retx[j] *= 2.0; } //amplitude correction scaling factor

		return retx;
	}
}
