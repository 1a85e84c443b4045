/*
 * Parses a classifier description from XML text and writes each field into the bound
 * ClassifierDescription through its setters, keeping the original text for getDescriptionXML.
 * Element text is trimmed before being stored. readInputData builds a Feature tree from nested
 * elements, recursing until an element carries a Matrix child.
 */
package es.valtavia.ibime.bmg.classificationengine.data;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * XML-based data transmission and storage for the classifier description
 *
 */
public class ClassifierDescriptionXMLDataFramework extends ClassifierDescriptionDataFramework {

	private String descriptionXML = "";

	public ClassifierDescriptionXMLDataFramework() {
	}

	@Override
	public String getDescriptionXML() {
		return this.descriptionXML;
	}
	
	@Override
	public void readDescription(Object data) {
		// The data must be a String, otherwise the cast throws ClassCastException; the raw text is
		// kept so getDescriptionXML returns it unchanged.
		this.descriptionXML = (String) data;
		Element e = null;

		e = XMLFrameworkFunctions.getRootElementFromXMLString(descriptionXML);
		// Each of these child elements must exist: a missing one makes getChildText return null
		// and trim throw NullPointerException.
		classifierDescription.setClassifierName(e.getChildText("Classifier_Name").trim());

		classifierDescription.setDisseminationLevel(e.getChildText("Dissemination_Level").trim());
		classifierDescription.setAccessibility(e.getChildText("Accessibility").trim());
		classifierDescription.setVersion(e.getChildText("Version").trim());
		classifierDescription.setLearningAlgorithm(e.getChildText("Learning_Algorithm").trim());
		classifierDescription.setReleaseDate(e.getChildText("Release_Date").trim());
		classifierDescription.setQuestionToSolveID(e.getChild("Question_to_solve").getChildText("id").trim());
		// The class list follows the order of the class elements under Question_to_solve.
		ArrayList<String> discriminations = new ArrayList<String>((e.getChild("Question_to_solve").getChildren("class")).size());
		for (Element ee : (List<Element>)e.getChild("Question_to_solve").getChildren("class")) {
			discriminations.add(ee.getText().trim());
		}
		// Passing the list through setDiscriminations also builds the classifier's question.
		classifierDescription.setDiscriminations(discriminations);
		classifierDescription.setStudyDescription(e.getChildText("Study_Description").trim());
		classifierDescription.setDeveloperCentre(e.getChildText("Developer_Centre").trim());
		classifierDescription.setNodeMail(e.getChildText("Node_mail").trim());
		classifierDescription.setOtherInfo(e.getChildText("OtherInfo").trim());
		// Each Data child under Needed_Data names one data item that an input must contain.
		ArrayList<String> neededClassificationData = new ArrayList<String>(e.getChild("Needed_Data").getChildren("Data").size());
		List<Element> neededData = e.getChild("Needed_Data").getChildren("Data");
		
		for (Element ee : neededData) {
			neededClassificationData.add(ee.getText().trim());
		}
		classifierDescription.setNeededClassificationData(neededClassificationData);

	}
	
	/**
	 * An element with a Matrix child becomes a leaf feature holding the first row of that matrix;
	 * any other element becomes an inner feature, and each of its children is read recursively
	 * beneath it.
	 */
	private void readInputData(Element data, Feature feature) {
		
		if (data.getChildren("Matrix").size() > 0) {
			//It's the latest level, consists of data labeled by the <Matrix> tags
			
			Feature new_feature = new Feature(data.getName(), (Vector) XMLFrameworkFunctions.readDoubleVectorMatrix(data.getChild("Matrix")).get(0));
			feature.addChild(new_feature);
			
		} else {
			
			Feature new_feature = new Feature(data.getName());
			feature.addChild(new_feature);
			for (Iterator iter = data.getChildren().iterator(); iter.hasNext();) {
				readInputData((Element)iter.next(), new_feature);
			}
			
		}
		
	}
	
}
