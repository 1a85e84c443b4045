package es.valtavia.ibime.bmg.classificationengine.classification;

import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;
import es.valtavia.ibime.bmg.classificationengine.profile.Profile;

import java.util.Iterator;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

/**
 * XML data framework of a classifier. The method XML holds the actions under Actions, each an
 * element named by its action ("Technique", "Transformation", "Normalization") with a type
 * attribute ("KNN") and its ID, SF and data; plus the Legend and an optional Extra that are
 * copied to the output. The output answer comes from the last technique's Output_ID feature.
 */
public class ClassifierXMLDataFramework extends ClassifierDataFramework {
	protected Element	method_element;
	protected String	technique_id;
	protected Profile	profile;
	protected String	output;

	/**
	 * Takes a ClassificationInput, or an input XML string with Classifier_name, Doctor_name,
	 * Data (groups of Matrix leaves, kept as strings) and Identifier.
	 */
	public void readInput(Object input) {
		if (input instanceof ClassificationInput) {
			input_data = ((ClassificationInput) input).getInputData();
		} else {
			Element root = XMLFrameworkFunctions.getRootElementFromXMLString((String) input);
			classifier_name = root.getChildTextTrim("Classifier_name");
			doctor_name = root.getChildTextTrim("Doctor_name");
			identifier = root.getChildTextTrim("Identifier");
			input_data = new Feature("input_data");
			readInputData(root.getChild("Data"), input_data);
		}
	}

	private void readInputData(Element data, Feature feature) {
		for (Iterator iter = data.getChildren().iterator(); iter.hasNext();) {
			Element e = (Element) iter.next();
			if (e.getChild("Matrix") != null) {
				feature.addChild(new Feature(e.getName(), new Vector<Object>(XMLFrameworkFunctions.readStringArrayList(e.getChild("Matrix")))));
			} else {
				Feature f = new Feature(e.getName());
				feature.addChild(f);
				readInputData(e, f);
			}
		}
	}

	public void readMethod() throws Exception {
		readMethod(es.valtavia.ibime.bmg.classificationengine.ClassifierDataFramework.getInstance().getClassifierMethod(classifier_name));
	}

	public void readMethod(Object method) throws Exception {
		method_element = XMLFrameworkFunctions.getRootElementFromXMLString((String) method);
		createClassifierActions();
	}

	protected void createClassifierActions() throws Exception {
		for (Iterator iter = method_element.getChild("Actions").getChildren().iterator(); iter.hasNext();) {
			Element action = (Element) iter.next();
			createClassifierAction(action.getName(), action.getAttributeValue("type"), action);
			if (action.getName().equals("Technique")) {
				technique_id = action.getChildTextTrim("ID");
			}
		}
	}

	public void readDescription() throws Exception {
		classifier.description = new ClassifierDescription(es.valtavia.ibime.bmg.classificationengine.ClassifierDataFramework.getInstance().getClassifierDescription(classifier_name));
	}

	public void readReputation() throws Exception {
		profile = new Profile(es.valtavia.ibime.bmg.classificationengine.ClassifierDataFramework.getInstance().getClassifierProfile(classifier_name));
	}

	/**
	 * The reputation is kept by the data framework, so it is read again from there.
	 */
	public void updateReputation() throws Exception {
		readReputation();
	}

	public void generateOutput() throws Exception {
		Element root = new Element("OUTPUT");
		root.addContent(new Element("ClassifierName").setText(classifier_name));
		root.addContent(new Element("DataType").setText(((Feature) input_data.getChilds().get(0)).getName()));
		root.addContent(writeFeature(classifier.getInputFeatures().getChild("Output_" + technique_id).getChild("Answer")));
		if (method_element.getChild("Legend") != null) {
			root.addContent((Element) method_element.getChild("Legend").clone());
		}
		if (method_element.getChild("Extra") != null) {
			root.addContent((Element) method_element.getChild("Extra").clone());
		}
		output = XMLFrameworkFunctions.documentToString(new Document(root));
	}

	/**
	 * A leaf becomes an element holding its data as a Matrix; a branch holds its children.
	 */
	private Element writeFeature(Feature f) {
		Element e = new Element(f.getName());
		if (f.isLeaf()) {
			e.addContent(XMLFrameworkFunctions.writeDoubleVector(f.getData() != null ? f.getData() : new Vector()));
		} else {
			for (Iterator iter = f.getChilds().iterator(); iter.hasNext();) {
				e.addContent(writeFeature((Feature) iter.next()));
			}
		}
		return e;
	}

	public Object getOutput() {
		return output;
	}
}
