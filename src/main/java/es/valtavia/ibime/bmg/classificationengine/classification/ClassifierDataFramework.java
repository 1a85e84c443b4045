/*
 * Base for reading a classifier's input and method, creating its actions and producing output.
 * getInstance loads the XML implementation by name and binds the classifier. Classifier calls
 * readInput, then readMethod, then generateOutput and getOutput. While it reads the method, an
 * implementation uses createClassifierAction to build each ClassifierAction and register it with
 * the classifier before the actions are started.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

public abstract class ClassifierDataFramework {
    protected String	classifier_name;
    protected String	doctor_name;
    protected String	identifier;
    protected Classifier classifier;
    protected Feature	input_data;
    
    public abstract void readInput(Object input);

    public abstract void readMethod() throws Exception;
    
    public abstract void readMethod(Object method) throws Exception;
    
	public abstract void readReputation() throws Exception;
	
	public abstract void updateReputation() throws Exception;
	
	public abstract void readDescription() throws Exception;
	
	public abstract void generateOutput() throws Exception;
	
	public abstract Object getOutput();
	
	protected abstract void createClassifierActions() throws Exception;
	
	public static ClassifierDataFramework getInstance(Classifier classifier) throws 	ClassNotFoundException,
																						InstantiationException,
		   																				IllegalAccessException,
		   																			   	Exception {
		// Reflection needs a no-argument constructor that can be reached; the classifier is bound
		// right after, before any read method runs.
		ClassifierDataFramework cdf = (ClassifierDataFramework) Class.forName("es.valtavia.ibime.bmg.classificationengine.classification.ClassifierXMLDataFramework").newInstance();
		cdf.setClassifier(classifier);
		return cdf;
	}
	
	/**
	 * The new action shares this classifier, so its completion and errors go there. The call must
	 * come after Classifier has created its action list, which it does before calling readMethod.
	 */
	protected void createClassifierAction(String action, String type, Object data) throws Exception{
		classifier.addClassifierAction(ClassifierAction.getInstance(action,type,data,classifier));
	}
	
	protected void setClassifier(Classifier c){
		classifier = c;
	}
	
	public String getClassifier_name(){
		return classifier_name;
	}
	
	public String getDoctor_name(){
		return doctor_name;
	}
	
	public String getIdentifier(){
		return identifier;
	}
	
	/**
	 * Null before readInput; afterwards Classifier adds its children to its own inputs root.
	 */
	public Feature getInput_data(){
		return input_data;
	}
}
