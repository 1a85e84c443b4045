package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions;

/**
 * Identity function class
 *
 */
public class Ident extends ActF{

	/**
	 * Constructor
	 */
	public Ident() {
		
	}

	/**
	 * Returns an identic output
	 */
	@Override
	public double funcion(double func) {
		// Returns the input unchanged: 2.5 gives 2.5.
		return func;
	}

}
