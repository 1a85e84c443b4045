/*
 * Declares getters for a model's parameters: three two-dimensional double matrices, arrays of
 * Boundary and Prototype objects, and a double array.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Prototype;

public interface _LDATechniqueDataFramework{
	public double[][] getW();
	public double[][] getFDF();
	public Boundary[] getBoundaries();
	public Prototype[] getPrototypes();
	public double[][] getSigma();
	public double[] getPriors();
	
}
