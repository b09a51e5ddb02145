package app.filter;

/**
 * Coefficients and sample history of an IIR filter (with non-zero leading denominator coefficient).
 */
public class IirFilter
{
	public double gain;

	public double denominator[];
	public double numerator[];

	public double inputHistory[];
	public double outputHistory[];

	/**
	 * Construct IIR Filter arguments which conform to the following difference equation:
	 *
	 * a[0] * y[n] = gain * (b[0] * x[n] + b[1] * x[n-1] + ... + b[M] * x[n-M])
	 * - (a[1] * y[n-1] + ... + a[N] * y[n-N])
	 *
	 * @param gain			Gain applied to the entire expression.
	 * @param numerator		Factors to apply to the input samples (b array).
	 * @param denominator 	Factors to apply to the output samples (a array, a[0] must be non-zero).
	 *
	 * @throws IllegalArgumentException if either array is empty or a[0] is zero
	 **/
	public IirFilter(double gain, double numerator[], double denominator[])
	{
		//check for zero length filters
		if (0 == denominator.length)
		{ throw new IllegalArgumentException("zero length denominator"); }

		if (0 == numerator.length)
		{ throw new IllegalArgumentException("zero length numerator"); }

		//check for "a[0]" != 0
		if (0.0 == denominator[0])
		{ throw new IllegalArgumentException("a[0]=0.0"); }

		//set fields
		this.gain = gain;

		// Copies keep the caller's arrays unchanged, because the normalization below divides these
		// arrays in place.
		this.denominator = denominator.clone();
		this.numerator = numerator.clone();

		//initialize history storage
		outputHistory = new double[denominator.length];

		// Index 0 holds the current scaled input, and index k holds x[n-k], so the length must
		// equal the numerator length.
		inputHistory = new double[numerator.length]; //inputHistory[1]==x from n-1; inputHistory[2]==x from n-2 etc.

		//initialize history storage to 0.0
		for (int i=0; i<outputHistory.length; i++)
		{ outputHistory[i] = 0.0; }

		for (int i=0; i<inputHistory.length; i++)
		{ inputHistory[i] = 0.0; }

		//if a[0] != 1.0, normalize a[j] and b[i] arrays to be based on "a[0] = 1.0"
		if (1.0 != this.denominator[0])
		{
			// The value is saved before the loop, because dividing denominator[0] by itself turns
			// it into 1.0. For example, with a = {2, 1} and b = {4}, the arrays become a = {1,
			// 0.5} and b = {2}.
			double a0 = this.denominator[0]; //scaling factor

			for (int j=0; j<this.denominator.length; j++)
			{ this.denominator[j] /= a0; }

			for (int i=0; i<this.numerator.length; i++)
			{ this.numerator[i] /= a0; }
		}

		// From here on, denominator[0] is 1.0, so the filtering loop never divides by it.
		return;
	}
}
