package es.valtavia.ibime.bmg.classificationengine;

/**
 * Abstract DataFramework manager for the information and structures of the classifiers needed for the classification engine
 */
public abstract class ClassifierDataFramework
{

	/**
	 * DataFramework singleton objet
	 */
	private static ClassifierDataFramework classifierDataFramework=null;
	
	/**
	 * Returns the DataFramework accordingly to the configuration.
	 * @return The classifier data framework
	 */
	public static ClassifierDataFramework getInstance()
	{
		if(classifierDataFramework==null)
		{
			try {
				classifierDataFramework=(ClassifierDataFramework)Configuration.getModule("classifier-data-framework");
			} catch (ConfigurationException e) {
				e.printStackTrace();
				alertClassifierDataFrameworkProblem(e);
			}
		}
		
		return classifierDataFramework;
	}
	
	/**
	 * Called when the DataFramework could not be initialized; currently does nothing.
	 */
	private static void alertClassifierDataFrameworkProblem(Exception e){
	}	
	
	/**
	 * Returns the descriptions of classifiers as XML strings.
	 * @return The String array containing the XML descriptions of the classifiers.
	 */
	public abstract String[] getClassifierDescriptions();
	
	/**
	 * Returns the method data of a classifier given its classid.
	 * @param classifierID The classifier ID.
	 * @return The method data of the classifier as an XML string.
	 */
	public abstract String getClassifierMethod(String classifierID);
	
	/**
	 * Returns the description of a classifier given its classid.
	 * @param classifierID The classifier ID.
	 * @return The description of the classifier as an XML string.
	 */
	public abstract String getClassifierDescription(String classifierID);
	
	/**
	 * Returns the profile of a classifier given its classid.
	 * @param classifierID The classifier ID.
	 * @return The profile of the classifier as an XML string.
	 */
	public abstract String getClassifierProfile(String classifierID);
	
}
