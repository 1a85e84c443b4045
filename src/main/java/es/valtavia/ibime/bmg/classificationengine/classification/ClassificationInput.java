package es.valtavia.ibime.bmg.classificationengine.classification;

/**
 * Input of the classification engine: the data to classify as a Feature tree.
 */
public class ClassificationInput {

	private String questionToSolve;

	private String doctorName;

	private String identifier;

	private Feature inputData;

	private ClassificationInputDataFramework CIDF;

	public ClassificationInput() {
	}

	/**
	 * Builds the input from its XML string through the data framework.
	 */
	public ClassificationInput(Object input) {
		try {
			CIDF = ClassificationInputDataFramework.getInstance(this);
			CIDF.readInput(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The input as given to the named classifier; only for an input built from XML.
	 */
	public Object getClassifierInput(String classifierName) {
		return CIDF.createClassifierInput(classifierName);
	}

	public void setQuestionToSolve(String questionToSolve) {
		this.questionToSolve = questionToSolve;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setInputData(Feature inputData) {
		this.inputData = inputData;
	}

	public Feature getInputData() {
		return inputData;
	}
}
