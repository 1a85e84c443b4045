/*
 * Client that calls a ClassificationServer in the same process instead of over a web service. Both
 * methods take the server's string answers and parse each into a data object, dropping any that
 * fail to parse. classify sends the input serialized with ClassificationInput.toXML and returns
 * the parsed results tagged with the input's classification ID.
 */
package es.valtavia.ibime.bmg.classificationengine.client;

import es.valtavia.ibime.bmg.classificationengine.ClassificationServer;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationInput;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationResult;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.util.ArrayList;

/**
 * Implementation of the ClassificationEngineClient accessing the server locally
 * (without web-service mechanisms)
 * @see ClassificationEngineClient
 */
public class LocalClassificationEngineClient extends ClassificationEngineClient {

	private ClassificationServer classificationServer = null;
	
	/**
	 * Default constructor
	 */
	public LocalClassificationEngineClient() {
		super();
		// Each client builds and owns its own server instance.
		this.classificationServer = new ClassificationServer();
	}
	
	@Override
	public ArrayList<ClassifierDescription> getClassifiersDescriptions() {
		ArrayList<ClassifierDescription> classifierDescriptions = new ArrayList<ClassifierDescription>();

		// A description string that fails to parse is printed and skipped, so the returned list
		// can be shorter than the server's answer.
		for (String s : classificationServer.getClassifiersDescriptions()) {
			try {
				classifierDescriptions.add(new ClassifierDescription(s));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return classifierDescriptions;
	}

	@Override
	public ClassificationResult classify(ClassificationInput classificationInput) {
		// The server is given the input as XML text and answers with an array of result strings.
		String[] resultsS = classificationServer.classify(classificationInput.toXML()); 
		ArrayList<ClassifierResult> classifierResults = new ArrayList<ClassifierResult>(resultsS.length);
		
		for (int i = 0; i < resultsS.length; i++) {
			try {
				// Unparseable results are printed and dropped, so the result list may hold fewer
				// entries than resultsS.
				classifierResults.add(new ClassifierResult(resultsS[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The result carries the input's own ID, so a caller can match it to the request.
		return new ClassificationResult(classificationInput.getClassificationID(), classifierResults);
	}

}
