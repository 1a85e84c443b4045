/*
 * Holds one class's identifier, name and probability; the identifier and name are fixed at
 * construction, while the probability can be replaced through the setter.
 */
package es.valtavia.ibime.bmg.classificationengine.data;

/**
 * Probability given to one class of a classifier.
 */
public class ClassProbability {

	private String classID;

	private String className;

	private double probability;

	public ClassProbability(String classID, String className, double probability) {
		this.classID = classID;
		this.className = className;
		this.probability = probability;
	}

	public String getClassID() {
		return classID;
	}

	public String getClassName() {
		return className;
	}

	public double getProbability() {
		return probability;
	}

	public void setProbability(double probability) {
		this.probability = probability;
	}
}
