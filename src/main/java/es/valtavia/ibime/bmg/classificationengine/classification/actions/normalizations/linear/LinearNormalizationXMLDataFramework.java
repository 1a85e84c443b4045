/*
 * Reads per-feature upper and lower bounds from the action's XML element, from a Matrix under Max
 * and a Matrix under Min, and exposes them as vectors that LinearNormalization indexes by input
 * position.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.normalizations.linear;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

import java.util.Vector;

public class LinearNormalizationXMLDataFramework extends ClassifierActionXMLDataFramework implements _LinearNormalizationDataFramework
{
	private Vector min;
	private Vector max;
	
	public Vector getMin() {		
		return min;
	}

	public Vector getMax() {		
		return max;
	}	

	/**
	 * Only the first vector of each matrix is kept, so the bounds are one value per input
	 * position.
	 */
	public void readActionData() {
		/* Leemos los maximos y los minimos */
		max = XMLFrameworkFunctions.readDoubleVectorMatrix(root_element.getChild("Max").getChild("Matrix")).get(0);
		min = XMLFrameworkFunctions.readDoubleVectorMatrix(root_element.getChild("Min").getChild("Matrix")).get(0);
	}
}
