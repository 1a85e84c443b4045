package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.linearparametric;

import es.valtavia.ibime.bmg.classificationengine.classification.common.UtilsBMG;

public class LinearParametric{
	
	double[] posteriors;
	double resultClass;
	
	public void doClassification(double[] test, double[] priors, double[][] mu,double logDetSigma, double[][] invR){

		this.posteriors=new double[mu.length];
		
		double[][][] A=new double[mu.length][1][test.length];
		double[] D1=new double[mu.length];
		double[] P=new double[mu.length];
		
			
		// Output calculations
		for(int i=0;i<mu.length;i++){
	
			
			//If there are more than one feature we must transform the 1D vector with test to a matrix
			double[][] testMatrix=UtilsBMG.matrixFromRow(test);
			//If there are more than one feature we must transform the 1D vector with mu[][] 
			//(a row in mu represents a class) to a matrix
			double[][] muKMatrix=UtilsBMG.matrixFromRow(mu[i]);
			
			double[][] Ak=UtilsBMG.matrixMultiplication(UtilsBMG.matrixSubstraction(testMatrix, muKMatrix), invR);// Substract the observations (test) by the prototypes (muKMatrix) and multiply by the invR of the MLE method
			A[i]=Ak;
			// Discriminant per class: log prior minus half of (summed product of Ak with itself
			// plus logDetSigma). A zero prior gives minus infinity for that class.
			D1[i]=Math.log(priors[i]) - 0.5*((UtilsBMG.linearSum(UtilsBMG.matrixMultiplicationScalar(A[i], A[i])[0]))+logDetSigma); //Calculate the discriminant for MLE classifier
		}
		
		for (int i=0;i<mu.length;i++){
			// Subtracting the largest discriminant keeps the top term at exp(0)=1, so exp cannot
			// overflow and the sum is never zero. For example, D1 = {-1000, -1001} gives P = {1,
			// e^-1}.
			P[i]=Math.exp(D1[i]-UtilsBMG.maxDouble(D1));
		}
		
		for (int i=0;i<mu.length;i++){
			posteriors[i]=P[i]/UtilsBMG.linearSum(P);
		}
		
		// Class labels are 1-based: argMax index 0 is reported as class 1.
		this.resultClass=(UtilsBMG.argMax(posteriors)+1);
 
		
	}
	public double[] getPosteriors() {
		return posteriors;
	}
	public double getResultClass() {
		return resultClass;
	}
}
