/*
 * Runs a linear discriminant classifier on one input vector and publishes the outcome as a feature
 * tree. readData must run first to pull W, FDF, Sigma, the priors and the prototypes from the data
 * framework; performAction then parses the input, calls LDA and adds to the output an Answer
 * feature holding the class label, the projected coordinates and the per-class probabilities.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Technique;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Prototype;

import java.util.Vector;

/**
 * A simple linear classifier.
 * <p>
 * This class contains all information about a discriminant classifier.
 */
public class LDATechnique extends Technique{
	
	private _LDATechniqueDataFramework LTDF;
	
	private double[][] W;
	private double[][] FDF;
	private Boundary[] Boundaries;
	private Prototype [] Prototypes;
	private int resultClass;
	private double[] resultCoordinates;
	private double[] resultPosteriorProbs;
	private double[][] Sigma;
	private double[] priors;
	
	
	protected void readData(){
		LTDF = (_LDATechniqueDataFramework) dataFramework;
		W = LTDF.getW();
		FDF = LTDF.getFDF();
		Boundaries = LTDF.getBoundaries();
		Prototypes = LTDF.getPrototypes();
		Sigma = LTDF.getSigma();
		priors = LTDF.getPriors();
		
	}

	protected void performAction(){
		System.out.println("<*** LDATechnique started ***>");
		
		double[][] test = new double[1][input.size()];
		for (int i = 0; i< input.size(); i++){
			// Every input entry must be a String holding a number; anything else throws
			// ClassCastException or NumberFormatException.
			test[0][i] = Double.parseDouble((String)input.get(i));
		}
		
		
		//Invoke Classifier
		LDA lda = new LDA();

		double[][] prototypesD = new double[Prototypes.length][2];
		for (int i = 0; i < Prototypes.length; i++){
			// Each row is replaced by the prototype's own array, so the width of 2 allocated above
			// is not kept.
			prototypesD[i]=Prototypes[i].getPoints();
		}
		// W and FDF must each have one row more than the input has values; when they do not, doLDA
		// returns false, the getters below return null and the next line throws a
		// NullPointerException.
		lda.doLDA(test, W, FDF, prototypesD, Sigma, priors);
		
		
		resultClass = lda.getResultClasses()[0];
		resultCoordinates = lda.getResultCoordinates()[0];
		
		resultPosteriorProbs = lda.getPosteriorProbs();
		double[] resultPosteriorProbsLabels = lda.getPosteriorProbsLabels();
		
		//Result feature classification result
			Vector vLabel = new Vector();
			vLabel.add(Integer.valueOf(resultClass));
			Feature f_Label = new Feature("Label");
			f_Label.setData(vLabel);
		
			Vector vCoordinates = new Vector();
			for (int i = 0; i< resultCoordinates.length; i++){
				vCoordinates.add(Double.valueOf(resultCoordinates[i]));
			}
			Feature f_Coordinates = new Feature("Sample_coordinates");
			f_Coordinates.setData(vCoordinates);
			
			
			//result feature: posterior probabilities
			Feature f_probs = new Feature("Probabilities");
			
			Feature f_probsProbs = new Feature("Probabilities");
			Vector vProbsProbs = new Vector();
			for (double d:resultPosteriorProbs){
				vProbsProbs.add(Double.valueOf(d));
			}
			f_probsProbs.setData(vProbsProbs);
			//result feature: posterior probabilities Labels
			Feature f_probsLabels = new Feature("Labels");
			Vector vProbsLabels = new Vector();
			for (double d:resultPosteriorProbsLabels){
				vProbsLabels.add(Double.valueOf(d));
			}
			f_probsLabels.setData(vProbsLabels);
			
			
			// Labels is added before Probabilities, and entry i of each describes class i+1,
			// matching the number in Label.
			f_probs.addChild(f_probsLabels);
			f_probs.addChild(f_probsProbs);
			
			Feature f_Answer = new Feature("Answer");
			f_Answer.addChild(f_Label);
			f_Answer.addChild(f_Coordinates);
			f_Answer.addChild(f_probs);
			
			output.addChild(f_Answer);
			
			
			System.out.println("<*** LDATechnique finished ***>");
	}    

}
