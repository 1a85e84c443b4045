/*
 * Describes one classifier: its name, version, learning algorithm, the classes it discriminates,
 * the data items it needs and other descriptive text. The string constructor hands the XML to a
 * ClassifierDescriptionDataFramework, which parses it and fills this object through its setters;
 * toXML returns that stored XML. checkValidInput compares the needed data names against a
 * ClassificationInput, and setDiscriminations also rebuilds the ClassifierQuestion so the two stay
 * matched.
 */
package es.valtavia.ibime.bmg.classificationengine.data;

import java.util.ArrayList;

/**
 * This class represents a description of a classifier
 * It is used both by the server and the client
 *
 */
public class ClassifierDescription {
	/**
	 * Set only by the string constructor; after the default constructor it is null and toXML
	 * cannot be used.
	 */
	protected ClassifierDescriptionDataFramework CDDF;
	
	protected String classifierName;
	protected String disseminationLevel;
	protected String accessibility; //C+B
	protected String version;
	protected String learningAlgorithm; //SVM
	protected String releaseDate;
	protected String questionToSolveID; //Presencia/Ausencia
	/** list of names of the classes to be discriminated with the classifier */
	protected ArrayList<String> discriminations; //Presencia-Ausencia...
	protected ClassifierQuestion question;
	protected String studyDescription;
	protected String developerCentre;
	protected String nodeMail;
	protected String otherInfo;
	/**
	 * Null until setNeededClassificationData is called, which readDescription does;
	 * checkValidInput and addNeededData need it set.
	 */
	private ArrayList<String> neededClassificationData = null;
	
	/**
	 * Starts with an empty class list but no question, no needed-data list and no data framework.
	 */
	public ClassifierDescription() {
		this.discriminations = new ArrayList<String>();
	}
	
	/**
	 * The framework is bound to this object first, so readDescription can call the setters back on
	 * it.
	 */
	public ClassifierDescription(String descriptionXML) throws Exception {
		CDDF = ClassifierDescriptionDataFramework.getInstance(this);
		CDDF.readDescription(descriptionXML);
	}

	public String toXML() {
		return CDDF.getDescriptionXML();
	}

	/**
	 * True only if every needed data name is present in the input by exact name; an empty needed
	 * list returns true.
	 */
	public boolean checkValidInput(ClassificationInput input) {
		for (String data : neededClassificationData) {
			if (!input.containsData(data)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks whether a class is present in the list of classes discriminated by this classifier
	 * @param className
	 * 	Name of the class
	 * @return
	 * 	<code>true</code> if the class is present in the list of discriminations of the classifier<br>
	 * 	<code>false</code> otherwise
	 */
	public boolean discriminates(String className) {
		// compareTo equal to zero means the strings match exactly, so this is a case-sensitive
		// exact match.
		for (String s : discriminations) {
			if (s.compareTo(className) == 0) {
				return true;
			}
		}
		return false;
	}
	
	////////////////////////////////////////////////
	// METODOS ACCESO...
	////////////////////////////////////////////////

	public String getClassifierName() {
		return classifierName;
	}

	public void setClassifierName(String classifierName) {
		this.classifierName = classifierName;
	}

	public String getDisseminationLevel() {
		return disseminationLevel;
	}

	public void setDisseminationLevel(String disseminationLevel) {
		this.disseminationLevel = disseminationLevel;
	}

	public String getAccessibility() {
		return accessibility;
	}

	public void setAccessibility(String accessibility) {
		this.accessibility = accessibility;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLearningAlgorithm() {
		return learningAlgorithm;
	}

	public void setLearningAlgorithm(String learningAlgorithm) {
		this.learningAlgorithm = learningAlgorithm;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getQuestionToSolveID() {
		return questionToSolveID;
	}

	public void setQuestionToSolveID(String questionToSolveID) {
		this.questionToSolveID = questionToSolveID;
	}

	public ArrayList<String> getDiscriminations() {
		return discriminations;
	}

	/**
	 * The question is rebuilt around the same list, so both views of the classes stay matched.
	 */
	public void setDiscriminations(ArrayList<String> discriminations) {
		this.discriminations = discriminations;
		this.question = new ClassifierQuestion(discriminations);
	}

	public String getStudyDescription() {
		return studyDescription;
	}

	public void setStudyDescription(String studyDescription) {
		this.studyDescription = studyDescription;
	}

	public String getDeveloperCentre() {
		return developerCentre;
	}

	public void setDeveloperCentre(String developerCentre) {
		this.developerCentre = developerCentre;
	}

	public String getNodeMail() {
		return nodeMail;
	}

	public void setNodeMail(String nodeMail) {
		this.nodeMail = nodeMail;
	}

	public ArrayList<String> getNeededClassificationData() {
		return neededClassificationData;
	}

	public void setNeededClassificationData(
			ArrayList<String> neededClassificationData) {
		this.neededClassificationData = neededClassificationData;
	}

	/**
	 * Appends to the current list, which must already have been set.
	 */
	public void addNeededData(String classificationData) {
		this.neededClassificationData.add(classificationData);
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public ClassifierQuestion getQuestion() {
		return question;
	}

}
