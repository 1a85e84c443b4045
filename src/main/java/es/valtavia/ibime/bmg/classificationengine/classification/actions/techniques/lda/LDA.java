/*
 * Classifies one feature vector with a linear discriminant model and reports class probabilities
 * from its discriminant scores. The three-argument doLDA appends a constant 1 to each row,
 * projects the rows through transform_matrix into coordinates, multiplies them by fdf_matrix into
 * fisher_values and takes the highest score in the first row as a 1-based class. The six-argument
 * doLDA then turns that first row of scores into probabilities with calculatePosteriorProbs. Each
 * run overwrites the fields that the getters return.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import cern.jet.random.ChiSquare;
import cern.jet.random.engine.DRand;

import es.valtavia.ibime.bmg.classificationengine.classification.common.UtilsBMG;

/**
 * Liner Discriminant Analysis
 * 
 */

final class LDA {

	private int[] winner_classes;
	
	double[][] transform_matrix;

	double[][] fdf_matrix;
	
	private double[][] coordinates;
	
	
	private double[][]testInput;
	
	/**
	 * Discriminant scores, one row per test row and one column per class; only row 0 feeds the
	 * class and the probabilities.
	 */
	private double [][] fisher_values;
	
	private double[] posteriorProbs;
	private double[] conditionalProbs;
	
	
	protected boolean doLDA(double[][] testdata, double[][]transform_matrix, double[][]fdf_matrix, double[][]centroids, 
			double[][]sigma, double[] priors){	
		if (!doLDA(testdata, transform_matrix, fdf_matrix)) return false;

		calculatePosteriorProbs();

		return true; 
	}
	
	private void calculatePosteriorProbs() { 
		// Softmax over the first row: each score's exponential is divided by the sum of all of
		// them, so scores {1, 1} give {0.5, 0.5}.
		posteriorProbs = new double[fisher_values[0].length];
		
		double sumExp = 0d;
		for (int i = 0; i< fisher_values[0].length; i++){
			sumExp += Math.exp(fisher_values[0][i]);
		}
		for (int i = 0; i< fisher_values[0].length; i++){
			posteriorProbs[i] = Math.exp(fisher_values[0][i]) / sumExp;
		}

		//0/0 = NaN
		for (int i = 0; i< posteriorProbs.length; i++){
			// True only for NaN, which appears when the exponentials overflow, e.g. a score of
			// 1000 gives Infinity/Infinity, or when they all underflow to zero and give 0/0; such
			// entries become 1.
			if (!(posteriorProbs[i] > 0 || posteriorProbs[i] <= 0)){
				posteriorProbs[i] = 1;
			}		
		}

	}
	
	private void calculatePosteriorProbsSPSS(double[][]centroids, 
			double[][]sigma, double[] priors) {
		//using SPSS prior probabilities
		conditionalProbs = new double[fdf_matrix[0].length ];
		posteriorProbs = new double[fdf_matrix[0].length];
		for (int i = 0; i<conditionalProbs.length; i++){
			conditionalProbs[i] = getCondProb(getMahalanobisD(coordinates[0], centroids[i], sigma));
		}
		posteriorProbs = getPosteriorProbs(conditionalProbs, priors);
		
	}

	protected boolean doLDA(double[][] testdata, double[][]transform_matrix, double[][]fdf_matrix){
	//Check parameters
		if ((testdata == null) 
				|| (transform_matrix == null) 
				|| (fdf_matrix == null) ){
			System.out.println("Some LDA Input == null");
			return false;
		}
		
		// Each model matrix needs one row per feature plus one for the appended constant, e.g. 4
		// features need 5 rows.
		if (!((testdata[0].length + 1 == transform_matrix.length)&&
				(testdata[0].length + 1 == fdf_matrix.length))){
			System.out.println("Some LDA Input length == incorrect");
			return false;
		}
		
		winner_classes = new int[testdata.length];
		
		this.transform_matrix = transform_matrix;

		this.fdf_matrix = fdf_matrix;
		
		//Input adjusting (adding 1 column with 1 values)
		testInput= new double[testdata.length][testdata[0].length + 1];
		for (int i = 0; i< testInput.length;i++){
			for (int j = 0; j< testdata[0].length; j ++){
				testInput[i][j] = testdata[i][j];
			}
			testInput[i][testInput[0].length - 1] = 1;
		}
		
		//Adjust coordinates
		coordinates = new double[testdata.length][transform_matrix[0].length];
		for (int i = 0; i<coordinates.length; i++){
			for (int j = 0; j<coordinates[0].length; j++){
				coordinates[i][j] = 0d;
			}
		}
		
		
			for (int i = 0; i < testInput.length; i++) {
				for (int j = 0; j < transform_matrix[0].length; j++) {
					for (int k = 0; k < transform_matrix.length; k++) {
						coordinates[i][j] += testInput[i][k] * transform_matrix[k][j];
					}
				}
			}
			
			fisher_values = UtilsBMG.matrixMultiplication(testInput, fdf_matrix);
			
			double winner_value = -Double.MAX_VALUE; 
			int winner_index = 0;
			// Strict > keeps the lowest index on ties, and the -Double.MAX_VALUE start lets any
			// finite score win.
			for (int i = 0; i < fisher_values[0].length; i++){
				double d = fisher_values[0][i];
				if (d> winner_value){
					winner_value = fisher_values[0][i];
					winner_index = i;
				}
			}
			

			// Only the first test row gets a class; the entries for later rows keep the default 0.
			winner_classes[0] = winner_index + 1;
		
		return true;
	}
	
	public int[] getResultClasses(){
		return winner_classes;
	}
	public double[][] getResultCoordinates(){
		return coordinates;
	}
	
	private double getMahalanobisD(double[] a, double[] b, double[][] S){
		double[][] diffMatrix = new double[1][a.length];
		double[][] diffMatrixT = new double[a.length][1];
		for (int i = 0; i<a.length; i++){
			diffMatrix[0][i] = a[i] - b[i];
			diffMatrixT[i][0] = diffMatrix[0][i];
		}

		return UtilsBMG.matrixMultiplication(UtilsBMG.matrixMultiplication(diffMatrix, S), diffMatrixT)[0][0];
	}
	
	private double getCondProb(double md){
		double gl;
		// Degrees of freedom are the class count minus one, with a floor of 2: 2 or 3 classes give
		// 2, and 5 classes give 4.
		if (fdf_matrix[0].length<=2){
			gl = 2d;
		}else{
			gl =  fdf_matrix[0].length - 1;
		}
		ChiSquare chi = new ChiSquare(gl, new DRand( 27031983 )); 
		return chi.pdf(md);
	}
	
	private double[] getPosteriorProbs(double[]condProb, double[]priors){

		double[] posteriorProbs = new double[condProb.length];
		double normValue = 0d;

		for (int i = 0; i<condProb.length; i++){
			normValue += condProb[i] * priors[i];
		}
		
		for (int i = 0; i<condProb.length; i++){
			posteriorProbs[i] = (condProb[i] * priors[i]) / normValue;
		}

		return posteriorProbs;
	}

	
	public double[] getPosteriorProbs(){
		return posteriorProbs;
	}
	
	public double[] getPosteriorProbsLabels(){
		// Labels 1..k line up with the 1-based numbers in winner_classes; a six-argument doLDA
		// must run first, or posteriorProbs is null.
		double[] d = new double[posteriorProbs.length];
		for (int i = 0; i<d.length; i++){
			d[i] = i+1;
		}
		return d;
	}
	
}
