package es.valtavia.ibime.bmg.classificationengine.data;

/**
 * Adapter to transmit classifier description information.
 * Different implementations can be programmed in order to provide different ways to
 * gather and transmit classifier description data.
 *
 */
public abstract class ClassifierDescriptionDataFramework {

	/** Classifier description bound to this transmision framework */
	protected ClassifierDescription classifierDescription;
	
	/**
	 * Creates the XML implementation of the framework bound to the given description
	 */
	public static ClassifierDescriptionDataFramework getInstance(ClassifierDescription classifierDescription) throws ClassNotFoundException, InstantiationException, IllegalAccessException, Exception{
		ClassifierDescriptionDataFramework classifierDescriptionDataFramework = null;
		// The implementation is loaded by name through reflection; it needs a public no-argument
		// constructor, and renaming that class fails only at run time.
		classifierDescriptionDataFramework = (ClassifierDescriptionDataFramework) Class.forName(
				"es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescriptionXMLDataFramework").newInstance();
		// Bound before returning so readDescription can write into the description.
		classifierDescriptionDataFramework.setClassifierDescription(classifierDescription);
		
		return classifierDescriptionDataFramework;	
	}

	private void setClassifierDescription(ClassifierDescription classifierDescription) {
		this.classifierDescription = classifierDescription;
	}

	/**
	 * Fills the bound description from the given data; the XML implementation expects a String.
	 */
	public abstract void readDescription(Object data);

	/**
	 * Returns the classifier description in whatever format is implemented by the subclass.
	 * The resulting description can be transmited or used to build again the classifier description.
	 */
	public abstract String getDescriptionXML();
	
}
