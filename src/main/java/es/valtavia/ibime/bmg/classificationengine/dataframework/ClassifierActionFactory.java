package es.valtavia.ibime.bmg.classificationengine.dataframework;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

/**
 * This interface defines the methods to create ClassifierAction objects
 *
 */
public interface ClassifierActionFactory 
{	
	/**
	 * Gets a ClassifierAction object by a ClassifierData object
	 * @param classifierData the object with the classifier information
	 * @return ClassifierAction object build
	 */
	public	ClassifierAction getClassifierAction( Object classifierData );
}
