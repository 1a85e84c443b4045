/*
 * Unpacks a string array into description, method and profile strings, then returns null as the
 * classifier.
 */
package es.valtavia.ibime.bmg.classificationengine.dataframework.xml;

import es.valtavia.ibime.bmg.classificationengine.classification.Classifier;
import es.valtavia.ibime.bmg.classificationengine.dataframework.ClassifierFactory;

public class XMLClassifierFactory implements ClassifierFactory 
{
	@Override
	public Classifier getClassifier(Object data) 
	{
		// Needs a String array of at least three entries, or the cast or the indexing throws.
		String[] xmlFiles = (String[]) data;
		String description = xmlFiles[0];
		String method = xmlFiles[1];
		String profile = xmlFiles[2];
		
		return null;
	}

}
