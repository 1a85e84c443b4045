package es.valtavia.ibime.bmg.classificationengine.data;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Projection;
import es.valtavia.ibime.bmg.classificationengine.classification.common.DataMean;
import es.valtavia.ibime.bmg.classificationengine.classification.common.LegendItem;
import es.valtavia.ibime.bmg.classificationengine.classification.common.VisualizationSF;
import es.valtavia.ibime.bmg.classificationengine.profile.Profile;
import es.valtavia.ibime.bmg.classificationengine.profile.Score;

import java.util.ArrayList;

/**
 * Class that represent the result of a classification.
 * 
 *
 */
public class ClassifierResult 
{
	/**
	 * Raw data of the classification.
	 */
	private Object data;
	/**
	 * Type of the classification.
	 */
	private String 	classificationType = null;
	/**
	 * Type of the biological data signal classified.
	 */
	private String 	dataType = null;
	/**
	 * Name of the classifier.
	 */
	private String 	classifierName = null;
	/**
	 * Unique identifier of the class predicted.
	 */
	private String	resultClassID = null;
	/**
	 * Integer code of the class predicted. 
	 */
	private int  		resultClassCode;
	/**
	 * Name of the class predicted.
	 */
	private String		resultClass = null;
	/**
	 * Arraylist of the different signal descriptors computed by the classifier.
	 */
	private ArrayList<DataMean> dataMeans = null;
	/**
	 * Classes Legend provided by the classifier.
	 */
	private ArrayList<LegendItem> legend = null;
	/**
	 * Signal features computed by the classifier.
	 */
	private ArrayList<VisualizationSF> visualizationSFs = null;
	/**
	 * Projection extracted by classifier.
	 */
	private Projection 	projection = null;
	/**
	 * Probability distribution.
	 */
	private	ArrayList<ClassProbability>	probabilities = null;
	/**
	 * Ranking scores computed about classifier.
	 */
	private Score 					score = null;
	/**
	 * Classifier profile.
	 */
	private	Profile					classifierProfile = null;
	
	/**
	 * Set only by the constructor when the raw data is a String; the fields below are copied from
	 * it once.
	 */
	private ClassifierResultXMLDataFramework CRDF = null;
	
	/**
	 * Constructor which determines the type of input and uses the correct data framework for classification result.
	 * @param data Classification result raw data.
	 * @throws Exception It is produced if the data framework do not exist for the specific frame selected.
	 */
	public ClassifierResult(Object data) throws Exception
	{
		// Kept as given, so getXML returns the input unchanged; getXML casts it to String and
		// throws ClassCastException for any other type.
		this.data = data;
		
		//Determine the data framework according to output type
		//XML
		if(data.getClass().equals(String.class))
		{
			// Raw data must be a String, as it is the only type that creates CRDF, which every
			// read below uses.
			CRDF = new ClassifierResultXMLDataFramework();
			CRDF.readData((String)data);
		}
		 
		//Retrieve the result from the data frame
		resultClassCode 			= 	CRDF.getResultClassCode();
		dataMeans 					= 	CRDF.getDataMeans();		
		legend 					= 	CRDF.getLegend();
		projection 				= 	CRDF.getProjection();
		dataType					=	CRDF.getDataType();
		classifierName			=	CRDF.getClassifierName();
		visualizationSFs		=	CRDF.getVisualizationSFs();
		probabilities			=	CRDF.getProbabilities();
		// Stays null when the XML has no Legend or when no legend code equals the predicted code.
		resultClassID			=	CRDF.getResultClassID();		
		
	
	}
	
	/**
	 * Returns the classifier raw data output.
	 * @return data of the classifier output.
	 */
	public Object 				getData(){ return data; } 
	
	/**
	 * Returns the classification type performed
	 * @return classification type
	 */
	public String 				getClassificationType(){ return classificationType; }
	
	/**
	 * Gets the DataMeans descriptors
	 * @return DataMeans arraylist
	 */	
	public ArrayList<DataMean> getDataMeans(){ return dataMeans; }
	
	/**
	 * Return the signal type processed.
	 * @return String with de signal information.
	 */
	public String getDataType(){ return dataType; }
	
	/**
	 * Return the LegendItem that describes the classes that the classifier can predict.
	 * @return LegendItem arraylist with the classifier's classes.
	 */
	public ArrayList<LegendItem> getLegend(){ return legend; }
	
	/**
	 * Gets the projection computed by the classifier.
	 * @return projection computed by the classifier.
	 */
	public Projection getProjection(){ return projection; }
	
	/**
	 * Get the classifier result class code of the classification result.
	 * @return integer code of the class predicted.
	 */
	public	int 			getResultClassCode(){ return resultClassCode; }
	
	/**
	 * Gets the classifier name.
	 * @return classifier name
	 */
	public String				getClassifierName(){ return classifierName; }
	
	/**
	 * Gets the visualizationSFs
	 * @return	Arraylist of VisualizationSF
	 */	
	public	ArrayList<VisualizationSF>	getVisualizationSFs(){ return visualizationSFs; }
	
	/**
	 * Gets the probabilities Arraylist.
	 * @return ClassProbability arraylist.
	 */
	public	ArrayList<ClassProbability>	getProbabilities(){ return probabilities; }
	
	/**
	 * Gets the score performed by the ranking process.
	 * @return Score of the Ranking.
	 */
	public Score			getScore(){ return score; }
	
	/**
	 * Sets the score computed by the Ranking module.
	 * @param score of the classification result computed by the Ranking module.
	 */
	public void				setScore(Score score){ this.score = score; }
	
	/**
	 * Gets the classifier profile.
	 * @return Profile of the Classifier.
	 */
	public Profile			getClassifierProfile(){ return classifierProfile; }
	
	/**
	 * Sets the classifier profile.
	 * @param p Classifier profile
	 */
	public void				setClassifierProfile(Profile p){ classifierProfile = p; }
	
	/**
	 * Gets the class id.
	 * @return	unique identifier of the class predicted.
	 */
	public String			getResultClassID(){ return resultClassID; }

	/**
	 * Sets the class id.
	 * @param id unique identifier of the class predicted.
	 */
	public void 			setResultClassID(String id){ resultClassID = id; }

	/**
	 * Gets the XML of the classification result.
	 * @return	XML string with classification result.
	 */
	public String			getXML(){ return (String) data; }	 
}
