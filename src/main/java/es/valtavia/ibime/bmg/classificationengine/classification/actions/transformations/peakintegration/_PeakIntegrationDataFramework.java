/*
 * Supplies the list of peaks that the peak integration action integrates.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.peakintegration;

import java.util.ArrayList;

public interface _PeakIntegrationDataFramework {

	

	ArrayList<Peak> getPeaks();




}
