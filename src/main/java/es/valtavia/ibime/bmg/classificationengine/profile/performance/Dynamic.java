/*
 * Holds a dynamic performance record: a double performance value, an Accuracy object and an
 * optional evolution string, each read and replaced through getter and setter pairs. Each
 * constructor fills only the fields it takes, so a left-out performance stays 0.0 and a left-out
 * accuracy or evolution stays null. Evolution is set only by the three-argument constructor or by
 * setEvolution.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.performance;

import es.valtavia.ibime.bmg.classificationengine.profile.Accuracy;
import es.valtavia.ibime.bmg.classificationengine.profile.ConfusionMatrix;

public class Dynamic {

	private double performance;

	private Accuracy accuracy;

	private String evolution;

	private ConfusionMatrix confusionMatrix;

	public Dynamic(double value, Accuracy accuracy) {
		this.performance = value;
		this.accuracy = accuracy;
	}

	public Dynamic(double value, Accuracy accuracy, String evolution) {
		this.performance = value;
		this.accuracy = accuracy;
		this.evolution = evolution;
	}

	public Dynamic(double value) {
		this.performance = value;
	}

	public Dynamic(Accuracy accuracy) {
		this.accuracy = accuracy;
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

	public String getEvolution() {
		return evolution;
	}

	public void setEvolution(String evolution) {
		this.evolution = evolution;
	}

}
