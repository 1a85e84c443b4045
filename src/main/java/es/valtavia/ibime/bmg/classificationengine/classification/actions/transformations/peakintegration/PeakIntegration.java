/*
 * Integrates a spectrum over a window around each given peak. doPeakIntegration fills peakAreas
 * with one area per peak, in list order, and getPeakAreas returns that same array, so it returns
 * null until doPeakIntegration has run. getDomainIndex maps a domain value to an index through the
 * start, end and length fields, which doPeakIntegration does not use.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.peakintegration;

import es.valtavia.ibime.bmg.classificationengine.classification.common.UtilsBMG;

import java.util.ArrayList;
import java.util.Vector;

public class PeakIntegration {
	
	double peakAreas[];
	
	private double start=7.2;
	
	private double end=-2.7;
	
	private int indexesLength=512;

	
	
	

	public void doPeakIntegration(ArrayList<Peak> peaks, Vector<Object> data ) {
		peakAreas = new double[peaks.size()];
		Peak p = null;
		// Step between neighbouring points, used both to turn the half-interval into a point count
		// and as the trapezoid width.
		double spectralWidth=0.01917808219178;
		
		for (int i = 0; i < peakAreas.length; i++) {
			peakAreas[i] = 0.0;
		}
		
		for (int i = 0; i < peaks.size(); i++) {
		
			p = peaks.get(i);
			int centerIndex = UtilsBMG.ppm2index( p.getCenter());
			centerIndex--;
			// For example, an interval of 0.1 gives 0.05 / 0.019178 ≈ 2.61, rounded up to 3, so j
			// runs from centerIndex-3 to centerIndex+2 and sums six trapezoids over points
			// centerIndex-3 to centerIndex+3.
			int intervalSide=(int)Math.ceil((p.getInterval()/2)/spectralWidth);
			
			// trapezoidal integration over the points around the peak center
			for (int j = centerIndex-intervalSide; j <centerIndex+intervalSide; j++) {
				// Each element of data must be a String holding a number, and j+1 reaches
				// centerIndex+intervalSide, so the whole window must lie inside data or get
				// throws.
				peakAreas[i] += spectralWidth * ((Double.parseDouble((String) data.get(j))+ Double.parseDouble((String)data.get(j + 1))) / 2.0);
			}
			
			// Each area is rounded through roundWithPrecission with factor 10000 before it is
			// stored.
			peakAreas[i]=UtilsBMG.roundWithPrecission(peakAreas[i], 10000);
		
		}
		
		
	}
	
	
	
	
	

	public int getDomainIndex(double d) {
		double d2 = UtilsBMG.roundWithPrecission(d, 1000);
		return UtilsBMG.domainToIndex(d2, start, end, indexesLength);

	}
	
	
	public double[] getPeakAreas(){
		return peakAreas;
	}




	

}
