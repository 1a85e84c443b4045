/*
 * Gives LDAProjection the boundaries, prototypes and samples that a projection data framework has
 * parsed, as lists.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.SampleCoordinate2D;

import java.util.ArrayList;

public interface _LDAProjectionDataFramework {
	
	public ArrayList<Boundary> getBoundaries();
	public ArrayList<SampleCoordinate2D> getPrototypes();
	public ArrayList<SampleCoordinate2D> getSamples();
	
}
