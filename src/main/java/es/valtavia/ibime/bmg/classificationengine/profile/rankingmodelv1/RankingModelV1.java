/*
 * Gives each classifier result two rankings, L1 and L2. Each ranking is the product of the static
 * profile performance and the dynamic L1 or L2 performance, scaled by the square of one over the
 * list size. A first pass stores the raw values in a new ScoreV1 per result and sums them per
 * level. A second pass divides each value by its level's sum, so it can only run once the first
 * pass has seen every result.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.rankingmodelv1;

import es.valtavia.ibime.bmg.classificationengine.ClassifierDataFramework;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;
import es.valtavia.ibime.bmg.classificationengine.profile.Profile;
import es.valtavia.ibime.bmg.classificationengine.profile.RankingModel;

import java.util.ArrayList;

public class RankingModelV1 implements RankingModel {

	@Override
	public void rank(ArrayList<ClassifierResult> classifierResults) throws Exception {
		// For n results this is (1/n)^2, for example 0.25 for two. It is the same for every
		// result, so it cancels in the normalization. An empty list gives Infinity here, but then
		// neither loop runs.
		double equiPriorPower2 = Math.pow(1/(double)classifierResults.size(), 2);
		double normalizationOfL1rankingDenominator = 0;
		double normalizationOfL2rankingDenominator = 0;

		for (ClassifierResult cr : classifierResults) {
			ScoreV1 scoreV1 = new ScoreV1();

			Profile profile = new Profile(
					ClassifierDataFramework.getInstance().getClassifierProfile(cr.getClassifierName())
			);

			double l1ranking = equiPriorPower2 * profile.getStaticProfile().getPerformance() * profile.getDynamicL1Profile().getPerformance();

			normalizationOfL1rankingDenominator += l1ranking;
			scoreV1.setL1ranking(l1ranking);

			double l2ranking = equiPriorPower2 * profile.getStaticProfile().getPerformance() * profile.getDynamicL2Profile().getPerformance();

			normalizationOfL2rankingDenominator += l2ranking;
			scoreV1.setL2ranking(l2ranking);

			cr.setScore(scoreV1);
		}

		// Normalize so that the rankings of each level add up to 1
		for (ClassifierResult cr : classifierResults) {
			// The cast holds because the first loop set a ScoreV1 on every result.
			ScoreV1 score = (ScoreV1) cr.getScore();
			// Example with two results, static 0.8 and 0.6, and L1 0.5 for both: the raw values
			// are 0.1 and 0.075, the sum is 0.175, and the normalized values are about 0.571 and
			// 0.429. A zero sum gives NaN.
			score.setL1ranking(score.getL1ranking()/normalizationOfL1rankingDenominator);
			score.setL2ranking(score.getL2ranking()/normalizationOfL2rankingDenominator);
		}
	}

}
