package es.valtavia.ibime.bmg.classificationengine.dataframework;

import es.valtavia.ibime.bmg.classificationengine.classification.Classifier;

/**
 * This interface defines the methods to create Classifier object
 *
 */
public interface ClassifierFactory 
{	
	/**
	 * Gets a Classifier object by a ClassifierData object
	 * @param classifierData the object with the classifier information
	 * @return Classifier object build
	 */
	public	Classifier getClassifier( Object classifierData );
}
