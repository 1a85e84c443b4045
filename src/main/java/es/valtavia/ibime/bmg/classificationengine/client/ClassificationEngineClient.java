package es.valtavia.ibime.bmg.classificationengine.client;

import es.valtavia.ibime.bmg.classificationengine.data.ClassificationInput;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationResult;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;

import java.util.ArrayList;

/**
 * Abstract class to access the classification services
 *
 */
public abstract class ClassificationEngineClient {

	/**
	 * Retrieve the active classifiers in the classification server
	 * @return
	 * 	The description of active classifiers
	 */
	public abstract ArrayList<ClassifierDescription> getClassifiersDescriptions();

	/**
	 * Send a request for a classification to the server
	 * @param data
	 * 	Data to be classified
	 * @return
	 * 	Result of the classification
	 */
	public abstract ClassificationResult classify(ClassificationInput data);

}
