package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions;

/**
 * Hyperbolic tangent function
 *
 */
public class TanH extends ActF{

	/**
	 * Constructor
	 */
	public TanH(){
		
	}

	/**
	 * Hyperbolic tangent function
	 */
	@Override
	public double funcion(double func) {
		// Output stays within -1 to 1; an input of 0 gives 0.
		return Math.tanh(func);
	}

}
