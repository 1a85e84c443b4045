/*
 * Classifies one input vector and publishes the result as a feature tree. readData copies the
 * model parameters out of the data framework into fields, so it must run before performAction.
 * performAction parses the input into doubles and runs LinearParametric with those parameters. It
 * then wraps the winning class and the per-class posteriors in an Answer feature added to output.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.linearparametric;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Technique;

import java.util.Vector;

public class LinearParametricTechnique extends Technique{
	
	private double[][] logDetSigma;
    private double[][] invR;
    private double[] priors;
    private double[][] mu;
    
    _LinearParametricTechniqueDataFramework LPTDF;
    LinearParametric lp;
    
	protected void readData (){
    	
    	// The cast throws ClassCastException if the configured data framework does not implement
    	// this interface.
    	LPTDF = (_LinearParametricTechniqueDataFramework)dataFramework;
    	logDetSigma=LPTDF.getLogDetSigma();
    	invR=LPTDF.getInvR();
    	priors=LPTDF.getPriors();
    	mu=LPTDF.getMu();
    	
	}
	
	protected void performAction() {
		
		double[]	test= new double[input.size()];
		
		for (int i=0;i<input.size();i++){
			// Each input element is cast to String, and a non-numeric value throws
			// NumberFormatException before any classification happens.
			test[i]=Double.parseDouble((String)input.get(i));
		}
		
		lp = new LinearParametric();
		
		// Only the [0][0] entry of the log-determinant matrix is used, so any other entries stored
		// in it have no effect.
		lp.doClassification(test, priors, mu, logDetSigma[0][0], invR);
		
		Vector vLabel = new Vector();
		// The result class is a 1-based double, so the class in mu row 1 becomes the label "2.0".
		vLabel.add(String.valueOf(lp.getResultClass()));
		Feature f_Label= new Feature("Label");
		f_Label.setData(vLabel);

		Feature f_probs = new Feature("Probabilities");
		Vector vProbs = new Vector();
		Vector vLabels = new Vector();

		 for (double d : lp.getPosteriors()) {
		 	vProbs.add(String.valueOf(d));
		 	// The label is the list size right after the add, so posteriors are labelled "1.0",
		 	// "2.0", "3.0" for three classes, matching the 1-based Label value.
		 	vLabels.add(String.valueOf((double) vProbs.size()));
		 }
		 
		 f_probs.addChild(new Feature("Labels", vLabels));
		 f_probs.addChild(new Feature("Probabilities", vProbs));
	
        Feature f_Answer=new Feature("Answer");
        f_Answer.addChild(f_Label);
        f_Answer.addChild(f_probs);
        
        // One Answer feature is added, holding Label first and then Probabilities (Labels 1..n and
        // Probabilities in class order).
        output.addChild(f_Answer);
		
	}
}
