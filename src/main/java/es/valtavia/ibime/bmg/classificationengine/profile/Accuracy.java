package es.valtavia.ibime.bmg.classificationengine.profile;

/**
 * Accuracy of a classifier: its value and standard deviation.
 */
public class Accuracy {

	private double value;

	private double stdDeviation;

	public Accuracy(double value, double stdDeviation) {
		this.value = value;
		this.stdDeviation = stdDeviation;
	}
}
