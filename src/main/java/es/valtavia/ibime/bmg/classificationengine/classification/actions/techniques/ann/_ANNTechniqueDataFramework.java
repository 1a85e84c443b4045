/*
 * Supplies ANNTechnique with the neuron and connection tables, their sizes, and the output
 * function name.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

public interface _ANNTechniqueDataFramework
{
	public String[][] get_neuronMatrix();
	public String[][] get_connMatrix();
	public int get_neuronN();
	public int get_connectionN();
	public String getOutputFunction();
}
