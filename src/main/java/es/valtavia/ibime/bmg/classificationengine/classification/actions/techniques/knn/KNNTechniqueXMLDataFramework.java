package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.knn;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

/**
 * XML data framework to be used with the KNN technique
 *
 */
public class KNNTechniqueXMLDataFramework extends ClassifierActionXMLDataFramework implements _KNNTechniqueDataFramework{

	/**
	 * The distance to be used. I.e, eucledian
	 */
	String distance;
	
	/**
	 * Number of neigbours that will be taken into account
	 */
	int k;
	
	/**
	 * Values for the samples
	 */
	double[][] TDF;
	
	/**
	 * Class to which the corresponding samples in TDF belong to 
	 */
	double[][] TDF_labels;
	
	/**
	 * Samples names
	 */
	String[][] TDF_identifiers;
	
	/**
	 * Read the XML Action Data Framework
	 */
	@Override
	public void readActionData() {
		
		// Both elements are required; k must be an integer, and surrounding whitespace is allowed.
		distance = root_element.getChildText("Distance").trim();
		k = Integer.parseInt(root_element.getChildText("k").trim());		

		// Labels and Identifiers match Data row by row. KNN reads only column 0 of each, and each
		// needs at least as many rows as Data.
		TDF = XMLFrameworkFunctions.readMatrix(root_element.getChild("TDF").getChild("Data").getChild("Matrix"));
		TDF_labels = XMLFrameworkFunctions.readMatrix(root_element.getChild("TDF").getChild("Labels").getChild("Matrix"));
		TDF_identifiers = XMLFrameworkFunctions.readStringMatrix(root_element.getChild("TDF").getChild("Identifiers").getChild("Matrix"));
		
	}

	/**
	 * Get distance
	 */
	@Override
	public String getDistance() {
		return distance;
	}

	/**
	 * Get k
	 */
	@Override
	public int getK() {
		return k;
	}

	/**
	 * Get the TDF data
	 */
	@Override
	public double[][] getTDF() {
		return TDF;
	}

	/**
	 * Get the labels of the samples
	 */
	@Override
	public double[][] getTDF_labels() {
		return TDF_labels;
	}

	/**
	 * Get the identifiers for the samples
	 */
	@Override
	public String[][] getTDF_identifiers() {

		return TDF_identifiers;
	}
}
