package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.knn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import es.valtavia.ibime.bmg.classificationengine.classification.common.UtilsBMG;

/**
 * Classifies based on the K Nearest Neighbors. It supports "true-and-false" classification or classification in one class among many.
 *
 */
public class KNN {

	/**
	 * K_distances[m][n]: distances of the n samples with shortest distances to the m-th testing point
	 */
	private double[][] K_distances;

	/**
	 * K_labels[m][n]: labels of the n samples with shortest distances to the m-th testing point
	 */
	private double[][] K_labels;

	/**
	 * Identifiers of the Nearest samples
	 */
	private String[][] nearestIdentifiers;

	/**
	 * classVotes[m][i][1]: votes obtained for each class (classVotes[m][i][0]) at the m-th testing point
	 */
	private double[][][] classVotes;

	/**
	 * The i-th class will be obtained as the class with more votes at the i-th test sample.
	 */
	private double[] winner_classes;

	/**
	 * Number of features or parameters in the samples
	 */
	private int featureNum;

	/**
	 * Training samples input values (labeled samples) sampleInput[n][feature]: n-th sample, feature-th feature
	 */
	private double sampleInput[][];
	
	/**
	 * Training samples input identifiers (labeled samples) sampleIdentifiers[n][0]: n-th sample
	 */
	private String sampleIdentifiers[][];

	/**
	 * Desired output corresponding to the training samples (labeled samples) sampleOutput[n][0]: n-th sample, for a given class
	 * (numeric)
	 */
	private double sampleOutput[][];

	/**
	 * Possible classes (taken from class labels given in sampleOutput)
	 */
	private double classLabel[];

	/**
	 * Number of testing points to classify
	 */
	private int testNum;

	/**
	 * The data to be classified (testInput[n][feature]: n-th test sample, feature-th feature)
	 */
	private double[][] testInput;

	/**
	 * Distance matrix disclosing the distances between the samples (labeled samples) and the testing points
	 */
	private double[][] distmat;

	/**
	 * Transposed distance matrix
	 */
	private double[][] distmat2;

	/**
	 * distIndex[m][k]: index of the k-th nearest sample to the m-th testing point
	 */
	private int[][] distIndex;

	/**
	 * Tie handling flag; currently unused
	 */
	boolean drawInVotes = false;

	/**
	 * Array with the posterior probabilities
	 */
	private double[] posteriorProbs;
	
	/**
	 * Function that perform a KNN classification
	 * @param sampledata Matrix containing m-samples represented in an n-dimensional feature space. Size(m x n).
	 * @param identifiersdata Matrix containing the identifiers of the samples. Size (m x 1).
	 * @param k_data Matrix containing the groups where samples belong to. Size(m x 1). Groups must be numbers. Matrix should be filled with zeros if groups are not known.
	 * @param testdata Matrix contraining, at each row, the samples to be classified.
	 * @param k The number of neigbours that must be considered by the method.
	 * @param distance The type of distance to be taken into account (this is, Manhattan, Eucledian, Mahalanobis, etc). Not implemented yet. Euclidean is used by default.
	 */
	public void doKNN(double[][] sampledata, String[][] identifiersdata, double[][] k_data, double[][] testdata, int k, String distance){

		sampleIdentifiers = identifiersdata;
		sampleOutput = k_data;
		sampleInput = sampledata;
		// The feature count comes from the first training row, so sampledata needs at least one
		// row. Test rows with extra columns have them dropped by the copy below; shorter rows
		// throw.
		featureNum = sampledata[0].length;
		testNum = testdata.length;
		Vector classLabel_v = new Vector();
		
		// Determine all sampleOutput classes 
		for (int i=0; i<sampleOutput.length; i++){
			double elmnt = sampleOutput[i][0];
			// Labels are compared as strings so duplicates collapse. First appearance fixes the
			// order of classLabel, classVotes and posteriorProbs: labels 2,1,2 give {2.0, 1.0}.
			String s = String.valueOf(elmnt);
			if (!classLabel_v.contains(s)){
				classLabel_v.add(s);
			}
		}
		
		classLabel = new double[classLabel_v.size()];
		for (int i=0; i<classLabel_v.size(); i++) {
			classLabel[i] =  Double.parseDouble(classLabel_v.get(i).toString());	
		}
		
		// The copy gives every test row exactly featureNum columns, so vecdist sees equal widths
		// and returns a matrix.
		testInput = new double[testdata.length][featureNum];

		// Copy the test data
		for (int i=0; i<testdata.length; i++){
			for (int j=0; j<featureNum; j++){
				testInput[i][j] = testdata[i][j];
			}
		}

		// List the classes that are possible to distinguish
		// and initialize the matrix of votes
		classVotes = new double[testInput.length][classLabel.length][2];
		
		for(int i=0; i<testInput.length; i++){
			for(int j=0; j<classLabel.length; j++){
				classVotes[i][j][0] = classLabel[j];
				classVotes[i][j][1] = 0;
			}
		}

		// Compute the distance between each training sample and the testing points
		distmat = vecdist(sampleInput, testInput);
		if (distmat == null){
			System.out.println("NULL");
		}

		// Transpose distance matrix
		distmat2 = UtilsBMG.matrixTranspose(distmat);

		// distmat2 and distances are intermediate matrices, while distIndex and K_distances are the definitive ones
		K_distances = new double [distmat2.length][k];
		distIndex = new int [distmat2.length][k];

		for (int i = 0; i<distmat2.length; i++){

			int K_distances_count = 0;
			int K_labels_count = 0;

			// Each pass takes the next nearest sample, so every K_distances row ends up in
			// ascending order. Chosen entries are overwritten with infinity, so distmat2 no longer
			// holds the distances afterwards.
			for (int K_count = 0; K_count<k; K_count++) {

				double minval = distmat2[i][0];
				int minpos = 0;

				// The scan starts at 1 because index 0 seeds minval. The strict < keeps the lowest
				// index among equal distances.
				for (int j=1; j<distmat2[0].length; j++){
					if (distmat2[i][j] < minval){
						minval = distmat2[i][j];
						minpos = j;
					}
				}

				// Do not consider the identified minimum any longer  (set to Inf value)
				distmat2[i][minpos] = Double.POSITIVE_INFINITY;	

				// Distance is stored
				K_distances[i][K_distances_count] = minval;

				// Index is stored
				distIndex[i][K_labels_count] = minpos;

				K_distances_count++;
				K_labels_count++;
			}
		}

		// Collect the class labels for the K nearest neighbours
		K_labels = new double[distmat2.length][k];
		nearestIdentifiers = new String[distmat2.length][k];

		for(int i=0; i<distIndex.length; i++){
			for(int j=0; j<distIndex[0].length; j++){

				K_labels[i][j] = sampleOutput[distIndex[i][j]][0];
				
				// Store the identifier of the K-th sample
				nearestIdentifiers[i][j] = sampleIdentifiers[distIndex[i][j]][0];
				
				// Vote
				for (int m=0; m<classVotes[0].length; m++){
					// Exact double equality matches here because classLabel was parsed back from
					// String.valueOf of these same values.
					if (classVotes[i][m][0] == K_labels[i][j]){
						classVotes[i][m][1]++;
						break;
					}
				}
			} // for cols
		} // for rows

		// For each test sample, get the class with higher number of votes
		winner_classes = new double [testNum];
		for (int i=0; i<distIndex.length; i++){
			Vector<Double> winners = new Vector<Double>();		// Vector containing winner classes
			// Starting at 0 lets classes with no votes enter winners only until a voted class
			// clears them. With k at least 1, only the top-voted classes remain.
			double maxcount = 0;
			
			for (int j=0; j<classVotes[0].length;j++){
				
				if (classVotes[i][j][1] > maxcount) {
					winners.clear();
					winners.add(classVotes[i][j][0]);
					maxcount = classVotes[i][j][1];
				} else if (classVotes[i][j][1] == maxcount) {
					winners.add(classVotes[i][j][0]);
				}
			} // for i choose the class

			// On a tie in votes, the class of the nearest sample among the tied classes is used
			if (winners.size() > 1){
				// On a tie the nearest sample of a tied class decides. For example, with votes A=2,
				// B=2, C=1 and neighbours labelled C, B, A, ... in order, the result is B.
				int n = 0;
				while (!winners.contains(K_labels[i][n])) n++;
				winner_classes[i] = K_labels[i][n];


			} else {
				winner_classes[i] = winners.get(0);

			}
		} //for i in testing points

		// Get the posterior probabilities
		posteriorProbs = new double[classLabel.length];

		BigDecimal sum = new BigDecimal(0);
		sum.setScale(6);
		BigDecimal divisor = new BigDecimal(0);
		divisor.setScale(6);

		// For each testing point, divisor calculation
		for (int i=0; i<distIndex.length;i++){

			// Posteriors are those of the first test point, so the divisor is its sum alone
			divisor = new BigDecimal(0);
			// For each neighbour
			for(int n=0; n<k; n++){

				if(K_distances[0][n]!=0){
					System.out.println("1 / "+K_distances[0][n]);
					// Neighbours at distance 0 are left out because BigDecimal division by zero
					// throws ArithmeticException.
					divisor = divisor.add(new BigDecimal(1).divide(new BigDecimal(K_distances[0][n]), 6, RoundingMode.HALF_UP));
				}
			}
		}

		// With the divisor computed, compute posterior probabilities
		for (int i=0; i<distIndex.length;i++){
			// For each class
			for(int j=0; j<classLabel.length; j++){ 
				// For each neighbour
				for(int n=0; n<k; n++){

					if ((K_labels[0][n] == classLabel[j]) && (K_distances[0][n]!=0)){

						System.out.println(sum.doubleValue() + " + 1/" + K_distances[0][n]);
						sum = sum.add(new BigDecimal(1).divide(new BigDecimal(K_distances[0][n]), 6, RoundingMode.HALF_UP));
					}
				}
				System.out.println(sum.doubleValue() + " / " + divisor.doubleValue());
				
				// If the class is not present in the k neighbours, probability has to be zero. When all
				// k neighbours lie at distance 0 they weigh alike, so each class gets its share of votes.
				posteriorProbs[j] = divisor.signum()==0 ? classVotes[0][j][1]/k : sum.divide(divisor, 6, RoundingMode.HALF_UP).doubleValue();
				sum = new BigDecimal(0);
			}
		}		
	}

	/**
	 * Returns an array of strings containing resulting classes for test samples
	 * @return Array of resulting classes
	 */
	public String[] getStringResultClasses(){
		// A label of 2.0 gives "group2.0". doKNN must have run first, or winner_classes is null.
		String[] results = new String[winner_classes.length];
		
		for (int i=0; i<winner_classes.length; i++){
			results[i] = "group"+winner_classes[i];
		}
		return results;
	}

	/**
	 * Returns an array containing the resulting class for each test sample.
	 * @return Resulting classes
	 */
	public double[] getResultClasses(){
		// The internal array is returned as is, not copied, so changes by the caller show up in
		// later reads.
		return winner_classes;
	}

	/**
	 * Returns the K shorter distances from the samples to the i-th test sample
	 * @return Shorter distances
	 */
	public double[][] getK_distances(){
		return K_distances;
	}

	/**
	 * Returns the K shorted distances labels from the samples to the i-th test sample
	 * @return Shorted distances labels
	 */
	public double[][] getK_labels(){
		return K_labels;
	}

	/**
	 * Returns the identifiers of the Nearest samples
	 */
	public String[][] getnearestIndentifiers(){
		return nearestIdentifiers;
	}

	/**
	 * Returns the class votes for each sample. It can be useful to interpret results.
	 * @return Class votes for each sample.
	 */
	public double[][][] getclassVotes(){
		return classVotes;
	}

	/**
	 * Auxiliary function to calculate the distance between the rows of an mxn and an oxn matrix. The output is a mxo matrix, in d[x][y], x iterates through mat1 and y through
	 * mat2.
	 * @param mat1 Matrix to be used as left operator. Size (mxn),
	 * @param mat2 Matrix to be used as right operator. Size (oxn)
	 * @return The distance between the rows of mat1 and mat2, or null if the number of columns differs
	 */
	private double[][] vecdist(double[][] mat1, double[][] mat2){

		// Only the first rows are compared, so both matrices need at least one row.
		if (mat1[0].length != mat2[0].length){
			return null;
		}

		int numParam = mat1[0].length;

		double[][] distmat_v = new double[mat1.length][mat2.length];

		for (int i=0; i<mat1.length; i++) {
			for (int j=0; j<mat2.length; j++){
				double sum = 0.0;
				for (int m=0; m<numParam; m++){
					double sub = mat1[i][m] - mat2[j][m];
					sum += sub*sub;
				}
				// Euclidean distance: (0,0) and (3,4) give 5.
				distmat_v[i][j] = Math.sqrt(sum);
			}
		}

		return distmat_v;
	}
	
	public double[] getPosteriorProbs(){
		return posteriorProbs;
	}

	public double[] getPosteriorProbsLabels(){
		// These labels follow first-appearance order and line up index by index with
		// getPosteriorProbs.
		return classLabel;
	}
}
