/*
 * Holds one classification request: user credentials, a data object identifier, a classification
 * ID, the names of the classifiers to run and the named data items to classify. toXML writes it as
 * an INPUT document, and getClassificationInput rebuilds an object from such a document. addData
 * keeps a parallel list of data names that containsData uses to answer lookups by name.
 */
package es.valtavia.ibime.bmg.classificationengine.data;

import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class represents the input for a classification
 * (one or many data instances)
 *
 */
public class ClassificationInput {

	/**
	 * Kept in step with classificationDataNames by addData; the setters replace either list on its
	 * own, so nothing keeps them aligned then.
	 */
	private ArrayList<ClassificationData> classificationData = null;
	private ArrayList<String> classificationDataNames = null;
	private ArrayList<String> classifierNames = null;
	private String userLogin = "";
	private String userPassword = "";
	private String dataObjectIdentifier = "";
	private ClassificationID classificationID = null;
	
	/**
	 * Reads the children that toXML writes; getChildText gives null for a missing field, while a
	 * missing Classifiers or Data element makes getChild return null and the following call throw
	 * NullPointerException.
	 */
	public static ClassificationInput getClassificationInput(String xml) {
		ClassificationInput classificationInput = null;
		Element root = XMLFrameworkFunctions.getRootElementFromXMLString(xml);
		String userLogin = root.getChildText("User_login");
		String userPassword = root.getChildText("User_password");
		String dataObjectIdentifier = root.getChildText("Data_identifier");
		String classificationIDString = root.getChildText("ClassificationID");
		classificationInput = new ClassificationInput(userLogin, userPassword, dataObjectIdentifier, new ClassificationID(classificationIDString));
		List<Element> classifiers = root.getChild("Classifiers").getChildren("Classifier_name");
		for (Element e : classifiers) {
			// Classifier names are trimmed, so padding in the XML does not reach the name list.
			classificationInput.addClassifierName(e.getText().trim());
		}
		// Each child of Data is one data item: its element name becomes the item name and its
		// Matrix child holds the values.
		List<Element> data = root.getChild("Data").getChildren();
		for (Element e : data) {
			ClassificationData cdata = new ClassificationData(e.getName(), XMLFrameworkFunctions.readStringArrayList(e.getChild("Matrix")));
			classificationInput.addData(cdata);
		}
		return classificationInput;
	}
	
	public ClassificationInput(String userLogin, String userPassword, String dataObjectIdentifier, ClassificationID classificationID) {
		super();
		this.userLogin = userLogin;
		this.userPassword = userPassword;
		this.dataObjectIdentifier = dataObjectIdentifier;
		this.classificationID = classificationID;
		classificationData = new ArrayList<ClassificationData>();
		classificationDataNames = new ArrayList<String>();
		classifierNames = new ArrayList<String>();
	}

	/**
	 * Adds the item and records its name, so containsData finds it afterwards.
	 */
	public void addData(ClassificationData classificationData) {
		this.classificationData.add(classificationData);
		this.classificationDataNames.add(classificationData.getName());
	}
	
	/**
	 * Matches by exact name through the name list; for an input read from XML these are the
	 * element names, with underscores where spaces were.
	 */
	public boolean containsData(String name) {
		return classificationDataNames.contains(name);
	}

	public void addClassifierName(String classifierName) {
		classifierNames.add(classifierName);
	}

	/**
	 * Builds the document in a fixed order: classifiers, login, password, data identifier,
	 * classification ID and then the data items.
	 */
	public String toXML() {
		Document d = new Document();
		Element root = new Element("INPUT");
		d.setRootElement(root);

		//Classifier names
		Element classifiersElement = new Element("Classifiers");
		for (String s : classifierNames) {
			Element e = new Element("Classifier_name");
			e.setText(s);
			classifiersElement.addContent(e);
		}
		root.addContent(classifiersElement);
		
		//Login
		Element loginElement = new Element("User_login");
		loginElement.setText(userLogin);
		root.addContent(loginElement);

		//Password
		Element passwordElement = new Element("User_password");
		passwordElement.setText(userPassword);
		root.addContent(passwordElement);

		//Identificador del objeto, por si necesita lo hubiese que recuperar (imagenes)
		Element identifierElement = new Element("Data_identifier");
		identifierElement.setText(dataObjectIdentifier);
		root.addContent(identifierElement);

		//Classification ID
		Element classificationIDElement = new Element("ClassificationID");
		// Needs a classification ID set; a null ID makes this call throw NullPointerException.
		classificationIDElement.setText(classificationID.toString());
		root.addContent(classificationIDElement);

		//Datos a clasificar
		Element dataElement = new Element("Data");
		for (ClassificationData data : classificationData) {
			// Spaces in data names become underscores so the name can be an element name, e.g.
			// "blood test" is written as <blood_test>, and reading it back gives the name
			// "blood_test", not the original.
			Element e = new Element(data.getName().replace(" ", "_").trim());
			e.addContent(XMLFrameworkFunctions.writeStringArrayList(data.getData()));
			dataElement.addContent(e);
		}
		root.addContent(dataElement);

		return XMLFrameworkFunctions.documentToString(d);
	}
	
	public ArrayList<ClassificationData> getClassificationData() {
		return classificationData;
	}
	public void setClassificationData(
			ArrayList<ClassificationData> classificationData) {
		this.classificationData = classificationData;
	}
	public ArrayList<String> getClassificationDataNames() {
		return classificationDataNames;
	}
	public void setClassificationDataNames(ArrayList<String> classificationDataNames) {
		this.classificationDataNames = classificationDataNames;
	}
	public ArrayList<String> getClassifierNames() {
		return classifierNames;
	}
	public void setClassifierNames(ArrayList<String> classifierNames) {
		this.classifierNames = classifierNames;
	}
	public String getUserLogin() {
		return userLogin;
	}
	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getDataObjectIdentifier() {
		return dataObjectIdentifier;
	}

	public void setDataObjectIdentifier(String dataObjectIdentifier) {
		this.dataObjectIdentifier = dataObjectIdentifier;
	}

	public ClassificationID getClassificationID() {
		return classificationID;
	}

	public void setClassificationID(ClassificationID classificationID) {
		this.classificationID = classificationID;
	}
	
}
