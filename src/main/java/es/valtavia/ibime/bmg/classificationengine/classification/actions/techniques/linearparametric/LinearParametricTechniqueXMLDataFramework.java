/*
 * Loads four matrices from the action's XML element and exposes them through getters. Each value
 * sits in a Matrix element under its own named child of root_element. The getters return null
 * until readActionData has run.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.linearparametric;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

public class LinearParametricTechniqueXMLDataFramework extends ClassifierActionXMLDataFramework implements _LinearParametricTechniqueDataFramework{
	
    private double[][] LogDetSigma;
    private double[][] InvR;
    private double[] Priors;
    private double[][] Mu;
 
	protected void readActionData() {
	    
		//get the Matrix elements.
		LogDetSigma = XMLFrameworkFunctions.readMatrix(root_element.getChild("LogDetSigma").getChild("Matrix"));
		// JDOM's getChild returns null for a missing element, so an absent section surfaces here
		// as a NullPointerException.
		InvR = XMLFrameworkFunctions.readMatrix(root_element.getChild("InvR").getChild("Matrix"));
		// The priors come from the element tagged "Priori", and only its first row is kept, so
		// they must be stored as a single row with one entry per class.
		Priors = XMLFrameworkFunctions.readMatrix(root_element.getChild("Priori").getChild("Matrix"))[0];
		Mu = XMLFrameworkFunctions.readMatrix(root_element.getChild("Mu").getChild("Matrix"));		
	}

	public double[][] getMu() {
		return Mu;
	}

	public double[] getPriors() {
		return Priors;
	}

	public double[][] getLogDetSigma() {
		return LogDetSigma;
	}

	public double[][] getInvR() {
		return InvR;
	}

}
