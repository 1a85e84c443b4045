package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions;

/**
 * Step function. 1 if the value is larger than a given threshold and 0 otherwise.
 * 
 *
 */
public class Step extends ActF{
	
	/**
	 * Threshold
	 */
	double umbral;
	
	/**
	 * Constructor
	 * @param threshold The threshold that will determine the step
	 */
	public Step(double threshold) {
		umbral = threshold;
	}
	
	/**
	 * Returns the value of the theshold function
	 */
	@Override
	public double funcion(double func) {
		
		// The comparison is strict, so an input equal to the threshold gives 0. NaN also gives 0.
		if (func > umbral) return 1;														
		else return 0;
	}

		
}
