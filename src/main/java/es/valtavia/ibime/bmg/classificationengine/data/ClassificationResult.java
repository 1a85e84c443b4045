package es.valtavia.ibime.bmg.classificationengine.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class represents the final result adquired from one or many classifiers
 * to a given input
 */
public class ClassificationResult {
	
	private ArrayList<ClassifierResult> classifierResults = null;
	private ArrayList<ClassifierDescription> classifierDescriptions = null;
	private ClassificationID classificationID = null;
	/** Map of ClassID-Normalized probability */
	private HashMap<String, ClassProbability> normalizedProbabilities = null;

	/**
	 * Constructor
	 * @param classificationID Identificator of the classification
	 * @param classificationResults Results from the classifiers
	 */
	public ClassificationResult(ClassificationID classificationID, ArrayList<ClassifierResult> classificationResults) {
		super();
		this.classificationID = classificationID;
		this.classifierResults = classificationResults;
	}

	/**
	 * Checks if the number of classification results is 1
	 * @return
	 *	<code>true</code> if there is only one result<br>
	 *	<code>false</code> if there are more or none
	 */
	public boolean isSingleResult() {
		// An empty result list gives false.
		if (this.classifierResults.size() == 1) {
			return true;
		} else
			return false;
	}
	
	public ArrayList<ClassifierResult> getClassificationResults() {
		return classifierResults;
	}

	public ClassificationID getClassificationID() {
		return classificationID;
	}

	public ArrayList<ClassifierDescription> getClassifierDescriptions() {
		return classifierDescriptions;
	}

	public void setClassifierDescriptions(
			ArrayList<ClassifierDescription> classifierDescriptions) {
		this.classifierDescriptions = classifierDescriptions;
	}

	/**
	 * Retrieves the results of the classifications,
	 * joined (by summing up) and normalized (for all classes).
	 * The possitive reassortment of probabilities does not assure a true probabilistic solution as
	 * it is not done based on real condicional probabilities for each classifier prediction.
	 * @return
	 * 	HashMap with pairs ClassID-ProbabilityObject 
	 */
	public HashMap<String, ClassProbability> getNormalizedProbabilities() {
		// Computed once and cached; later changes to the results are not reflected in the returned
		// map.
		if (normalizedProbabilities == null) {
			
			//1. Reassort probabilities ("join")
			normalizedProbabilities = new HashMap<String, ClassProbability>();
			for (ClassifierResult cr : getClassificationResults()) {
				for (ClassProbability cp : cr.getProbabilities()) {
					
					if (!normalizedProbabilities.containsKey(cp.getClassID())) {
						//The first occurence of the probability it is updated and inserted into the map
						ClassProbability cp1 = new ClassProbability(cp.getClassID(), cp.getClassName(), cp.getProbability());
						normalizedProbabilities.put(cp1.getClassID(), cp1);
					} else {
						//Sum up reassort
						ClassProbability cp1 = normalizedProbabilities.get(cp.getClassID());
						BigDecimal p1 = new BigDecimal(cp1.getProbability());
						// new BigDecimal(double) throws for NaN or infinity; such a value then
						// adds 0.
						BigDecimal p2 = new BigDecimal(0);
						try {
							p2 = new BigDecimal(cp.getProbability());
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println(cp.getClassID());
							System.out.println(cp.getProbability());
						}
						// Sums across classifiers, e.g. 0.7 and 0.4 for the same class give 1.1.
						cp1.setProbability(p1.add(p2).doubleValue());
					}
				}
			}
			
			
			//2. Normlaize probabilities 
			//		(makes sense if there was more than a single classifier to be joined 
			//		as if there is only a resultset, its probabilities are by definition normalized)
			BigDecimal sumProbs = new BigDecimal(0);
			for (ClassProbability cp : normalizedProbabilities.values()) {
				sumProbs = sumProbs.add(new BigDecimal(cp.getProbability()));
			}
			for (ClassProbability cp : normalizedProbabilities.values()) {
				BigDecimal bd = new BigDecimal(cp.getProbability());
				// Each value is divided by the total and rounded half-down to 6 decimals, e.g. 1.1
				// and 0.9 give 0.55 and 0.45. Rounding can leave the sum slightly off 1. A total
				// of zero throws ArithmeticException.
				bd = bd.divide(sumProbs,6,RoundingMode.HALF_DOWN);
				cp.setProbability(bd.doubleValue());
			}
		}
		return normalizedProbabilities;
	}
	
}
