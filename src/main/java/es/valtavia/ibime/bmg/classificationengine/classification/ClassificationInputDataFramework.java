/*
 * Creates the framework that reads classification input. getInstance loads the XML implementation
 * by its class name through reflection and binds the given ClassificationInput to it. Callers then
 * use readInput to fill that input and createClassifierInput to build the payload for one
 * classifier.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

public abstract class ClassificationInputDataFramework {
	protected ClassificationInput 	classificationInput;

	public static ClassificationInputDataFramework getInstance(ClassificationInput classificationInput) throws 	ClassNotFoundException,
																												InstantiationException,
			   																									IllegalAccessException,
			   																									Exception {
		// newInstance needs a no-argument constructor that can be reached; a missing class or a
		// failed construction surfaces as the declared checked exceptions.
		ClassificationInputDataFramework cidf = (ClassificationInputDataFramework) Class.forName("es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInputXMLDataFramework").newInstance();
		cidf.setClassificationInput(classificationInput);
		return cidf;
	}

	/**
	 * Private, so the input can be bound only through getInstance; subclasses read the protected
	 * field after that.
	 */
	private void setClassificationInput (ClassificationInput classificationInput){
		this.classificationInput = classificationInput;
	}
	
	protected abstract void readInput(Object input);
	
	protected abstract Object createClassifierInput(String classifierName);
}
