/*
 * Classifier action that integrates the input spectrum over the configured peaks. readData must
 * run before performAction. It casts the data framework and takes its peak list. performAction
 * passes that list and input to PeakIntegration, then appends each area to output as a string, in
 * peak order.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.peakintegration;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

import java.util.ArrayList;

public class PeakIntegrationTransformation extends ClassifierAction{
	
	private ArrayList<Peak> peaks;
	
	private _PeakIntegrationDataFramework PIDF;



	@Override
	protected void readData() {
		// Throws ClassCastException if the framework does not implement
		// _PeakIntegrationDataFramework.
		PIDF=((_PeakIntegrationDataFramework)dataFramework);
		peaks= PIDF.getPeaks();
		

	

		
	}

	@Override
	protected void performAction() {
		PeakIntegration p = new PeakIntegration();
		
		p.doPeakIntegration(peaks, input);
		
		double peakAreas[] = p.getPeakAreas();

		for (int j = 0; j < peakAreas.length; j++) {
			output.addData(String.valueOf(peakAreas[j]));
		}

	}

}
