package es.valtavia.ibime.bmg.classificationengine.constants;

/**
 * Static class for common constants
 */
public class Constants {
	
	/** Data transmision framework type */
	public static final String DATA_FRAMEWORK_TYPE = "XML";
	/** Java Class Path for actions in classifiers */
	public static final String CLASSIFIER_ACTIONS_CLASS_PATH = "es.valtavia.ibime.bmg.classificationengine.classification.actions";
	/** Java Class Path for classification areas */
	public static final String CLASSIFICATION_CLASS_PATH = "es.valtavia.ibime.bmg.classificationengine.classification";
	/** File to store methods information */
	public static final String METHOD_FILE = "/method.xml";
	/** File to store classifier description*/
	public static final String DESCRIPTION_FILE = "/description.xml";
	
}
