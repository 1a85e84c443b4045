/*
 * Base for per-action configuration. getInstance loads the class named by the action path plus
 * XMLDataFramework, and subclasses fill ID and the selected-features tree.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

public abstract class ClassifierActionDataFramework {
    protected String	ID;
	protected Feature 	selected_features_root;
    
    public static ClassifierActionDataFramework getInstance(String action_path) throws 	ClassNotFoundException,
    																				InstantiationException,
		   																				IllegalAccessException,
		   																			   	Exception{
    	// For example, ...mean.MeanFilter becomes ...mean.MeanFilterXMLDataFramework.
    	String datafw_path = action_path+"XML"+"DataFramework";
    	return (ClassifierActionDataFramework) Class.forName(datafw_path).newInstance();
	}
    
	public abstract void readData(Object data);	
	
	public String getID(){
		return ID;
	}
	
	public Feature getSelectedFeaturesRoot(){
		return selected_features_root;
	}
	
	protected void prepare(){
		// getSelectedFeaturesRoot returns null until prepare creates this SF root.
		selected_features_root = new Feature("SF");
	}
}
