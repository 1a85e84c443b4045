package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions;

/**
 * Abstract class for defining non-linear functions used on an Artificial Neural Networks
 */
public abstract class ActF {

	/**
	 * Use this function to compute the value
	 */
	public abstract double funcion(double func);

}
