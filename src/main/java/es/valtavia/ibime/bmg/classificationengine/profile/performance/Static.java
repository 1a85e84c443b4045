/*
 * Holds a double performance value and an Accuracy object with getter and setter pairs, like
 * Dynamic but without an evolution string. Constructors that omit a field leave performance at 0.0
 * and accuracy at null.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.performance;

import es.valtavia.ibime.bmg.classificationengine.profile.Accuracy;
import es.valtavia.ibime.bmg.classificationengine.profile.ConfusionMatrix;

public class Static {
	
	private double performance;
	
	private Accuracy accuracy;

	private ConfusionMatrix confusionMatrix;

	public Static() {
		super();
	}
	
	public Static(double value) {
		this.performance = value;
	}
	
	public Static(Accuracy accuracy) {
		this.accuracy = accuracy;
	}

	public Static(double value, Accuracy accuracy) {
		this.accuracy = accuracy;
		this.performance = value;
	}

	public Accuracy getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(Accuracy accuracy) {
		this.accuracy = accuracy;
	}
	
	public double getPerformance() {
		return performance;
	}

	public void setPerformance(double value) {
		this.performance = value;
	}
}
