/*
 * Reads the KNN settings and labelled samples from the data framework, classifies the numeric
 * values in `input` as one test point, and attaches the result to `output` as an "Answer" feature
 * tree. `readData` must run before `performAction`, because it fills the fields that
 * `performAction` passes to `KNN`. The tree holds the winning label, the closest distance, the
 * votes per class, the nearest neighbours and the posterior probabilities.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.knn;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Technique;

import java.util.Vector;

/**
 * The KNN technique action
 *
 */
public class KNNTechnique extends Technique {

	/**
	 * Actions data framework
	 */
	private _KNNTechniqueDataFramework KTDF;
	
	/**
	 * The distance that will be used, i.e., euclidean, mahalanobis, etc...
	 */
	String distance;
	
	/**
	 * Number of nearest neighbours to be taken into account
	 */
	int k;
	
	/**
	 * Values of the samples
	 */
	double[][] TDF;
	
	/**
	 * Groups which belong the samples
	 */
	double[][] TDF_labels;
	
	/**
	 * Identifiers of the samples
	 */
	String[][] TDF_identifiers;
	
	/**
	 * Reads the Data Framework
	 */
	@Override
	protected void readData() {
		// The cast fails with ClassCastException unless the framework implements
		// `_KNNTechniqueDataFramework`.
		KTDF = (_KNNTechniqueDataFramework)dataFramework;
		distance = KTDF.getDistance();
		k = KTDF.getK();
		TDF = KTDF.getTDF();
		TDF_labels = KTDF.getTDF_labels();
		TDF_identifiers = KTDF.getTDF_identifiers();				
	}

	/**
	 * Perform the classification using KNN
	 */
	@Override
	protected void performAction() {
		// Build the test sample from the input

		double[][] test = new double[1][input.size()];

		for (int i=0 ; i<input.size() ; i++){
			// Each input element is cast to String and parsed, so a non-numeric entry throws
			// NumberFormatException; the order must match the columns of TDF.
			test[0][i] = Double.parseDouble((String) input.get(i));
		}

		// Perform KNN
		KNN knn = new KNN();
		// There is only one test row, so only row 0 of each result array is read below.
		knn.doKNN(TDF, TDF_identifiers, TDF_labels, test, k, distance);

		// Get results from KNN
		double resultClass = knn.getResultClasses()[0];
		String identifiers [][] = knn.getnearestIndentifiers();
		double distances [][] = knn.getK_distances();
		double votes [][][] = knn.getclassVotes();
		double[] resultPosteriorProbs = knn.getPosteriorProbs();
		double[] resultPosteriorProbsLabels = knn.getPosteriorProbsLabels();
		
		// Provide answer in the format used by Classification Engine

		Feature f_Answer = new Feature("Answer");
		Vector vLabel = new Vector();
		Vector vClosest_distance = new Vector();
		vLabel.add(resultClass);
		// `KNN` picks neighbours by repeatedly taking the smallest remaining distance, so index 0
		// holds the nearest one.
		vClosest_distance.add(distances[0][0]);
		Feature f_Label = new Feature("Label");
		f_Label.setData(vLabel);
		f_Answer.addChild(f_Label);
		Feature f_ClosestDistance = new Feature("Closest_distance");
		f_ClosestDistance.setData(vClosest_distance);
		f_Answer.addChild(f_ClosestDistance);

		Feature f_ClassVotes = new Feature("Votes_per_class");

		Vector vClasses = new Vector();
		Vector vVotes = new Vector();

		// `votes[0][i][0]` is a class label and `votes[0][i][1]` is its vote count; classes come
		// in the order they first appear in TDF_labels.
		for (int i=0; i<votes[0].length; i++){
			vClasses.add(votes[0][i][0]);
			vVotes.add(votes[0][i][1]);
		}

		Feature f_Classes = new Feature("Classes");
		f_Classes.setData(vClasses);
		f_ClassVotes.addChild(f_Classes);
		Feature f_Votes = new Feature("Votes");
		f_Votes.setData(vVotes);
		f_ClassVotes.addChild(f_Votes);

		f_Answer.addChild(f_ClassVotes);
		
		Feature fNearestNeighbours = new Feature("Nearest_neighbours");
		
		Vector vNearestIdentifiers = new Vector();
		Vector vNearestDistances = new Vector();
		
		// There are k entries, nearest first; the identifier and the distance at each index belong
		// to the same sample.
		for (int i=0; i<identifiers[0].length; i++){
			vNearestIdentifiers.add(identifiers[0][i]);
			vNearestDistances.add(distances[0][i]);
		}
		
		Feature fIdentifiers = new Feature("Identifiers");
		fIdentifiers.setData(vNearestIdentifiers);
		fNearestNeighbours.addChild(fIdentifiers);
		Feature fDistances = new Feature("Distances");
		fDistances.setData(vNearestDistances);
		fNearestNeighbours.addChild(fDistances);
		f_Answer.addChild(fNearestNeighbours);

		
		// The outer and inner features share the name "Probabilities"; the "Labels" sibling gives
		// the class for the probability at the same index.
		Feature f_probs = new Feature("Probabilities");

		Feature f_probsProbs = new Feature("Probabilities");
		Vector vProbsProbs = new Vector();
		for (double d : resultPosteriorProbs){
			vProbsProbs.add(d);
		}
		f_probsProbs.setData(vProbsProbs);
		
		Feature f_probsLabels = new Feature("Labels");
		Vector vProbsLabels = new Vector();
		for (double d : resultPosteriorProbsLabels){
			vProbsLabels.add(d);
		}
		f_probsLabels.setData(vProbsLabels);

		
		f_probs.addChild(f_probsLabels);
		f_probs.addChild(f_probsProbs);
				
		f_Answer.addChild(f_probs);

		
		output.addChild(f_Answer);
	}
}
