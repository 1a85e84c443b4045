/*
 * Holds two double rankings, L1 and L2, as a Score subtype. RankingModelV1 first stores raw
 * rankings through the setters, then overwrites them with normalized ones. The no-argument
 * constructor leaves both at 0.0.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.rankingmodelv1;

import es.valtavia.ibime.bmg.classificationengine.profile.Score;

public class ScoreV1 extends Score {

	private double L1ranking;

	private double L2ranking;

	public ScoreV1() {
		super();
	}

	public ScoreV1(double l1ranking, double l2ranking) {
		L1ranking = l1ranking;
		L2ranking = l2ranking;
	}

	public double getL1ranking() {
		return L1ranking;
	}

	public void setL1ranking(double l1ranking) {
		L1ranking = l1ranking;
	}

	public double getL2ranking() {
		return L2ranking;
	}

	public void setL2ranking(double l2ranking) {
		L2ranking = l2ranking;
	}

}
