package es.valtavia.ibime.bmg.classificationengine.profile;

/**
 * Holds no data. In the example table the diagonal counts correct predictions, so accuracy is
 * (1010 + 2990) / 4100 ≈ 0.976.
 */
public class ConfusionMatrix 
{
	/*
	 * A confusion matrix contains information about actual and predicted classifications done by a classifier. The 
	 * performance of such systems is commonly evaluated using the data in the matrix. 
	 * The following table shows the confusion matrix for a two class classifier. 
	 * The entries in the confusion matrix have the following meaning in the context of the signal classification:
	 * 
	 * TN is the number of correct predictions that an instance is negative,
	 * FP is the number of incorrect predictions that an instance is positive, 
	 * FN is the number of incorrect of predictions that an instance is negative,
	 * TP is the number of correct predictions that an instance is positive
	 * 
	 * 								Class 1		Class 0
	 * 
     *							   1010		  20
	 * 
     *								80		  2990
     *	
	 */
	
}
