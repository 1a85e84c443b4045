/*
 * Static numeric helpers: converting between space-separated text and double arrays, matrix
 * arithmetic on rectangular double[][] arrays, min/max reductions, and mapping chemical-shift
 * (ppm) values to positions on a 512-point axis. The only shared state is the static axis table
 * and threshold, which only ppm2index reads. ppm ranks three ways: by table lookup (1-based), by
 * proportional position (domainToIndex), or by nearest point on a generated axis (0-based).
 * splitLTESTE turns one 1024-token line into two 512-token strings in the format String2Double
 * parses.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

import java.util.StringTokenizer;
import java.util.Vector;

public class UtilsBMG {
	
	
	/**
	 * Each value is followed by one space, so the result ends with a trailing space; for example
	 * {1.5, 2.0} gives "1.5 2.0 ", which String2Double reads back.
	 */
	public static String double2string(double[] d) {
		String s = "";
		for (double num : d) {
			s += num + " ";
		}
		return s;
	}
	
	/**
	 * Splits on spaces and tabs, so repeated separators and a trailing space are skipped; an empty
	 * or blank string gives an empty array, and a non-numeric token throws NumberFormatException.
	 */
	public static double[] String2Double(String s) {
		
		Vector<Double> v = new Vector<Double>();
		int i = 0;
		StringTokenizer st = new StringTokenizer(s, " \t");
		while (st.hasMoreTokens()) {

			v.add(Double.parseDouble(st.nextToken()));
			i++;
		}

		// The token count is known only after tokenizing, so values are collected in the vector
		// first and then copied into an array of exactly that size.
		double[] d = new double[v.size()];
		for (int i1 = 0; i1 < v.size(); i1++) {
			d[i1] = v.get(i1).doubleValue();
		}

		return d;
	}
	
	
	/**
	 * Multiplies an m×n by an n×p matrix into a new m×p array, e.g. 2×3 times 3×4 gives 2×4. Sizes
	 * are read from each first row, so all rows must have equal length. Returns null when m1's
	 * column count differs from m2's row count.
	 */
	public static double[][] matrixMultiplication(double[][] m1, double[][] m2) {
		if (m1[0].length != m2.length)
			return null;

		double[][] mRes = new double[m1.length][m2[0].length];

		for (int i = 0; i < m1.length; i++) {
			for (int j = 0; j < m2[0].length; j++) {
				for (int k = 0; k < m2.length; k++) {
					// mRes starts at zero from Java array initialization, so accumulating here
					// yields the dot product of row i of m1 and column j of m2.
					mRes[i][j] += m1[i][k] * m2[k][j];
				}
			}

		}

		return mRes;
	}
	
	/**
	 * Element-wise product, not a matrix product: the result has m1's shape, so m2 must be at
	 * least that large in both dimensions.
	 */
	public static double[][] matrixMultiplicationScalar(double[][] m1, double[][] m2) {
		double[][] mRes = new double[m1.length][m1[0].length];
		for (int i = 0; i < m1.length; i++) {
			for (int j = 0; j < m1[0].length; j++) {
				mRes[i][j] = m1[i][j] * m2[i][j];
			}
		}
		return mRes;
	}
	
	/**
	 * Element-wise m1 minus m2, shaped like m1; m2 must be at least as large.
	 */
	public static double[][] matrixSubstraction(double[][] m1, double[][] m2) {
		double[][] mRes = new double[m1.length][m1[0].length];
		for (int i = 0; i < m1.length; i++) {
			for (int j = 0; j < m1[0].length; j++) {
				mRes[i][j] = m1[i][j] -m2[i][j];
			}
		}
		return mRes;
	}
	
	/**
	 * Element-wise sum under the same shape rule as subtraction.
	 */
	public static double[][] matrixAddition(double[][] m1, double[][] m2) {
		double[][] mRes = new double[m1.length][m1[0].length];
		for (int i = 0; i < m1.length; i++) {
			for (int j = 0; j < m1[0].length; j++) {
				mRes[i][j] = m1[i][j] + m2[i][j];
			}
		}
		return mRes;
	}
	
	/**
	 * Wraps the array as a 1×n matrix whose row is the very same array object, so writes through
	 * the result change m1 too.
	 */
	public static double[][] matrixFromRow(double[] m1) {
		double[][] mRes = new double[1][m1.length];
		mRes[0] = m1;
		return mRes;
	}
	
	/**
	 * Builds a new array with dtrans[j][i] = d[i][j], so 2×3 in gives 3×2; the column count comes
	 * from d[0].
	 */
	public static double[][] matrixTranspose (double[][] d)
	{
		double[][] dtrans = new double[d[0].length][d.length];
		
		for (int i=0;i<d.length;i++)
		{
			for(int j=0;j<d[0].length;j++)
			{
				dtrans[j][i]=d[i][j];
			}
			
		}
		return dtrans;
	}
	
	/**
	 * Places each row of d2 to the right of the matching row of d1, e.g. 2×2 joined with 2×1 gives
	 * 2×3. The row count comes from d1, so d2 needs at least as many rows; widths come from each
	 * first row.
	 */
	public static double[][] matrixJoinColumn (double[][] d1, double[][] d2)
	{
		double[][] d = new double[d1.length][];
		
		
		int i, j, k=0;
		
		for (i = 0; i < d1.length; i++) {
			double[] row = new double[d1[0].length + d2[0].length];
			k = 0;
			for (j = 0; j < d1[0].length; j++) {
				row[k] = d1[i][j];
				k++;
			}
			for (j = 0; j < d2[0].length; j++) {
				row[k] = d2[i][j];
				k++;
			}
			d[i] = row;
		}
		
		return d;
	}
	
	/**
	 * Returns n evenly spaced values from d1 to d2, e.g. linspace(0, 1, 5) gives 0, 0.25, 0.5,
	 * 0.75, 1. The last value is set to d2 directly, so rounding cannot leave it short, and n = 1
	 * gives just {d2}.
	 */
	public static double[] linspace(double d1, double d2, int n) {
		double[] y = new double[n];
		for (double i = 0; i < n - 1; i++) {
			y[(int)i] = d1 + i * (d2 - d1) / (n - 1.0);
		}
		y[n - 1] = d2;
		return y;
	}
	
	/**
	 * Scales the value's distance from start, as a fraction of the whole span, by indexesLength
	 * and rounds; it also prints the unrounded figure. For 2.085 on 7.1 to -2.7 with 512: 5.015 /
	 * 9.8 × 512 ≈ 262.008, giving 262. Absolute values let the span run either way.
	 */
	public static int domainToIndex(double domainValue, double start, double end, int indexesLength) {
		double  endN = Math.abs(end-start),
				domainValueN = Math.abs(domainValue-start);
		double indexApprox = (domainValueN/endN)* indexesLength;
		System.out.println(indexApprox);
		return (int)Math.round(indexApprox);
	}
	
	/**
	 * Returns negative infinity on an empty array, and NaN entries never pass the comparison;
	 * minDouble mirrors this with positive infinity.
	 */
	public static double maxDouble(double[] m1) {
		double max = Double.NEGATIVE_INFINITY;
		for(int i = 0; i < m1.length; i++) {
			if(m1[i] > max) max = m1[i];
		}
		
		return max;
	}
	
	public static double minDouble(double[] m1) {
		double min = Double.POSITIVE_INFINITY;
		for(int i = 0; i < m1.length; i++) {
			if(m1[i] < min) min = m1[i];
		}		
		return min;
	}
	
	/**
	 * Returns the index of the first largest element as a double: ties keep the earliest index,
	 * and an empty array gives 0. argMin mirrors this.
	 */
	public static double argMax(double[] m1) {
		double max = Double.NEGATIVE_INFINITY;
		int argMax = 0;
		for(int i = 0; i < m1.length; i++) {
			if(m1[i] > max) {
				max = m1[i];
				argMax = i;
			}
		}
		
		return argMax;
	}
	
	public static double argMin(double[] m1) {
		double min = Double.POSITIVE_INFINITY;
		int argMin = 0;
		for(int i = 0; i < m1.length; i++) {
			if(m1[i] < min) {
				min = m1[i];
				argMin = i;
			}
		}
		
		return argMin;
	}
	
	public static double linearSum (double[] m1) {
		double sum = 0;
		for(int i = 0; i < m1.length;i++) {
			sum +=m1[i];
		}
		return sum;
	}
	
	/**
	 * Rounds to the nearest multiple of 1/decimals, so decimals acts as the divisor itself: d =
	 * 3.14159 with decimals = 100 gives 314 / 100 = 3.14.
	 */
	public static double roundWithPrecission(double d, int decimals) {
	    double r = Math.round(d * decimals); 
	    return r / decimals;
	}
	
	
	// Chemical shift axis (ppm) of a 512-point spectrum, from 7.1 down to -2.7
	protected static double[] ppm512linspace = new double[] {7.1000, 7.0808, 7.0616, 7.0425, 7.0233, 7.0041, 6.9849, 6.9658, 6.9466, 6.9274,
		6.9082, 6.8890, 6.8699, 6.8507, 6.8315, 6.8123, 6.7932, 6.7740, 6.7548, 6.7356, 6.7164, 6.6973, 6.6781,
		6.6589, 6.6397, 6.6205, 6.6014, 6.5822, 6.5630, 6.5438, 6.5247, 6.5055, 6.4863, 6.4671, 6.4479, 6.4288,
		6.4096, 6.3904, 6.3712, 6.3521, 6.3329, 6.3137, 6.2945, 6.2753, 6.2562, 6.2370, 6.2178, 6.1986, 6.1795,
		6.1603, 6.1411, 6.1219, 6.1027, 6.0836, 6.0644, 6.0452, 6.0260, 6.0068, 5.9877, 5.9685, 5.9493, 5.9301,
		5.9110, 5.8918, 5.8726, 5.8534, 5.8342, 5.8151, 5.7959, 5.7767, 5.7575, 5.7384, 5.7192, 5.7000, 5.6808,
		5.6616, 5.6425, 5.6233, 5.6041, 5.5849, 5.5658, 5.5466, 5.5274, 5.5082, 5.4890, 5.4699, 5.4507, 5.4315,
		5.4123, 5.3932, 5.3740, 5.3548, 5.3356, 5.3164, 5.2973, 5.2781, 5.2589, 5.2397, 5.2205, 5.2014, 5.1822,
		5.1630, 5.1438, 5.1247, 5.1055, 5.0863, 5.0671, 5.0479, 5.0288, 5.0096, 4.9904, 4.9712, 4.9521, 4.9329,
		4.9137, 4.8945, 4.8753, 4.8562, 4.8370, 4.8178, 4.7986, 4.7795, 4.7603, 4.7411, 4.7219, 4.7027, 4.6836,
		4.6644, 4.6452, 4.6260, 4.6068, 4.5877, 4.5685, 4.5493, 4.5301, 4.5110, 4.4918, 4.4726, 4.4534, 4.4342,
		4.4151, 4.3959, 4.3767, 4.3575, 4.3384, 4.3192, 4.3000, 4.2808, 4.2616, 4.2425, 4.2233, 4.2041, 4.1849,
		4.1658, 4.1466, 4.1274, 4.1082, 4.0890, 4.0699, 4.0507, 4.0315, 4.0123, 3.9932, 3.9740, 3.9548, 3.9356,
		3.9164, 3.8973, 3.8781, 3.8589, 3.8397, 3.8205, 3.8014, 3.7822, 3.7630, 3.7438, 3.7247, 3.7055, 3.6863,
		3.6671, 3.6479, 3.6288, 3.6096, 3.5904, 3.5712, 3.5521, 3.5329, 3.5137, 3.4945, 3.4753, 3.4562, 3.4370,
		3.4178, 3.3986, 3.3795, 3.3603, 3.3411, 3.3219, 3.3027, 3.2836, 3.2644, 3.2452, 3.2260, 3.2068, 3.1877,
		3.1685, 3.1493, 3.1301, 3.1110, 3.0918, 3.0726, 3.0534, 3.0342, 3.0151, 2.9959, 2.9767, 2.9575, 2.9384,
		2.9192, 2.9000, 2.8808, 2.8616, 2.8425, 2.8233, 2.8041, 2.7849, 2.7658, 2.7466, 2.7274, 2.7082, 2.6890,
		2.6699, 2.6507, 2.6315, 2.6123, 2.5932, 2.5740, 2.5548, 2.5356, 2.5164, 2.4973, 2.4781, 2.4589, 2.4397,
		2.4205, 2.4014, 2.3822, 2.3630, 2.3438, 2.3247, 2.3055, 2.2863, 2.2671, 2.2479, 2.2288, 2.2096, 2.1904,
		2.1712, 2.1521, 2.1329, 2.1137, 2.0945, 2.0753, 2.0562, 2.0370, 2.0178, 1.9986, 1.9795, 1.9603, 1.9411,
		1.9219, 1.9027, 1.8836, 1.8644, 1.8452, 1.8260, 1.8068, 1.7877, 1.7685, 1.7493, 1.7301, 1.7110, 1.6918,
		1.6726, 1.6534, 1.6342, 1.6151, 1.5959, 1.5767, 1.5575, 1.5384, 1.5192, 1.5000,	1.4808, 1.4616, 1.4425, 
		1.4233, 1.4041, 1.3849,	1.3658, 1.3466, 1.3274,	1.3082, 1.2890, 1.2699, 1.2507, 1.2315, 1.2123, 1.1932,
		1.1740, 1.1548, 1.1356, 1.1164, 1.0973, 1.0781, 1.0589, 1.0397, 1.0205, 1.0014, 0.98219, 0.96301, 0.94384,
		0.92466, 0.90548, 0.88630, 0.86712, 0.84795, 0.82877, 0.80959, 0.79041, 0.77123, 0.75205, 0.73288,
		0.71370, 0.69452, 0.67534, 0.65616, 0.63699, 0.61781, 0.59863, 0.57945, 0.56027, 0.54110, 0.52192,
		0.50274, 0.48356, 0.46438, 0.44521, 0.42603, 0.40685, 0.38767, 0.36849, 0.34932, 0.33014, 0.31096,
		0.29178, 0.27260, 0.25342, 0.23425, 0.21507, 0.19589, 0.17671, 0.15753, 0.13836, 0.11918, 0.10000,
		0.080822, 0.061644, 0.042466, 0.023288, 0.0041096, -0.015068, -0.034247, -0.053425, -0.072603, -0.091781,
		-0.11096, -0.13014, -0.14932, -0.16849, -0.18767, -0.20685, -0.22603, -0.24521, -0.26438, -0.28356,
		-0.30274, -0.32192, -0.34110, -0.36027, -0.37945, -0.39863, -0.41781, -0.43699, -0.45616, -0.47534,
		-0.49452, -0.51370, -0.53288, -0.55205, -0.57123, -0.59041, -0.60959, -0.62877, -0.64795, -0.66712,
		-0.68630, -0.70548, -0.72466, -0.74384, -0.76301, -0.78219, -0.80137, -0.82055, -0.83973, -0.85890,
		-0.87808, -0.89726, -0.91644, -0.93562, -0.95479, -0.97397, -0.99315, -1.0123, -1.0315, -1.0507, -1.0699,
		-1.0890, -1.1082, -1.1274, -1.1466, -1.1658, -1.1849, -1.2041, -1.2233, -1.2425, -1.2616, -1.2808, -1.3000,
		-1.3192, -1.3384, -1.3575, -1.3767, -1.3959, -1.4151, -1.4342, -1.4534, -1.4726, -1.4918, -1.5110, -1.5301,
		-1.5493, -1.5685, -1.5877, -1.6068, -1.6260, -1.6452, -1.6644, -1.6836, -1.7027, -1.7219, -1.7411, -1.7603,
		-1.7795, -1.7986, -1.8178, -1.8370, -1.8562, -1.8753, -1.8945, -1.9137, -1.9329, -1.9521, -1.9712, -1.9904,
		-2.0096, -2.0288, -2.0479, -2.0671, -2.0863, -2.1055, -2.1247, -2.1438, -2.1630, -2.1822, -2.2014, -2.2205,
		-2.2397, -2.2589, -2.2781, -2.2973, -2.3164, -2.3356, -2.3548, -2.3740, -2.3932, -2.4123, -2.4315, -2.4507,
		-2.4699, -2.4890, -2.5082, -2.5274, -2.5466, -2.5658, -2.5849, -2.6041, -2.6233, -2.6425, -2.6616, -2.6808,
		-2.7000};
	
	/**
	 * Just over half the axis spacing of 9.8 / 511 ≈ 0.019178, so a value near the midpoint of two
	 * points can match both; the loop below keeps the first, higher-ppm one.
	 */
	protected static double threshold = 0.0096;

	// Returns the 1-based position of the first axis point within threshold of ppm
	public static int ppm2index(double ppm) {
		// If no point is within threshold, index stays 0 and the result is 1, the same as a match
		// on the first point. Example: 2.085 first matches 2.0945 at position 261 (difference
		// 0.0095) and returns 262.
		int index = 0;
		for(int i = 0; i < ppm512linspace.length;i++) {
			if(Math.abs(ppm512linspace[i]-ppm) < threshold) {
				index = i;
				break;
			}
		}
		
		return index + 1;
	}
	
	/**
	 * Builds the axis with linspace and walks it to the first point below ppm, so start is
	 * expected to exceed end. It then returns the 0-based index of whichever of that point and its
	 * predecessor is closer; on a tie the lower point wins. If no point lies below ppm, it returns
	 * 0.
	 */
	public static int ppm2indexNew(double ppm, double start,  double end, int indexesLength) {
		double ppmRes = 0.0;
		int index = 0;
		double[] linspace = linspace(start, end, indexesLength);
		for (int i = 0; i < linspace.length; i++) {
			if (linspace[i] < ppm) {				
				double rightDis = Math.abs(ppm - linspace[i]);
				double leftDis = Math.abs(ppm - linspace[i - 1]);
				ppmRes = (leftDis < rightDis ? linspace[i - 1] : linspace[i]);
				// For 2.085 on 7.1 to -2.7 with 512 points, the first point below is 2.0753 at 262
				// and its predecessor is 2.0945 at 261. Distances of 0.0097 and 0.0095 pick 261,
				// one less than ppm2index's 1-based 262.
				index = (leftDis < rightDis ? i - 1 : i);
				break;
			}
		}

		return index;
	}

	
	/**
	 * Rebuilds the first 512 space- or tab-separated tokens, and then the next 512, each with a
	 * single trailing space so String2Double can parse them. Tokens past 1024 are ignored, and
	 * fewer than 1024 make nextToken throw NoSuchElementException.
	 */
	public static String[] splitLTESTE (String data)
	{
		//TODO generalize para o um numero de pontos variavel
		String[] dataSplitted = new String[2];
		
		StringTokenizer st = new StringTokenizer(data, " \t");
		
		String ste = "";
		for (int i = 0; i < 512; i++) {			
			ste = ste.concat(st.nextToken());
			ste = ste.concat(" ");
		}
		
		String lte="";
		for (int i = 0; i < 512; i++) {					
			lte = lte.concat(st.nextToken());
			lte = lte.concat(" ");
		}
		
		
		
		// The order is swapped relative to reading: index 0 holds the second block of 512 tokens
		// and index 1 the first.
		dataSplitted[0] = lte;
		dataSplitted[1] = ste;
		
		return dataSplitted;
	}
}
