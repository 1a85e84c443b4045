package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions;

/**
 * Logistic function: 1 / (1 + exp(-x))
 *
 */
public class Log extends ActF{

	/**
	 * Constructor
	 */
	public Log() {
		super();
	}
	
	/**
	 * Logistic function 1 / (1 + exp(-x))
	 */
	@Override
	public double funcion(double func) {
		// Output lies between 0 and 1; an input of 0 gives 0.5.
		return 1 / (1 + Math.exp(-1*func));
	}

}
