/*
 * Supplies LinearNormalization with its max and min bound vectors.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.normalizations.linear;

import java.util.Vector;

public interface _LinearNormalizationDataFramework
{
	public Vector getMin();
	public Vector getMax();
}
