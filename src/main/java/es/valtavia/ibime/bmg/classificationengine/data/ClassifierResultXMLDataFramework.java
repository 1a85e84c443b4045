package es.valtavia.ibime.bmg.classificationengine.data;

import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Projection;
import es.valtavia.ibime.bmg.classificationengine.classification.common.DataMean;
import es.valtavia.ibime.bmg.classificationengine.classification.common.LegendItem;
import es.valtavia.ibime.bmg.classificationengine.classification.common.UtilsBMG;
import es.valtavia.ibime.bmg.classificationengine.classification.common.VisualizationSF;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class implements the Classifier result data framework based on the XML. 
 *
 */
public class ClassifierResultXMLDataFramework
{
	/**
	 * Class label predicted by the classifier.
	 */
	private String	resultClassID;
	/**
	 * Class code predicted by the classifier.
	 */
	private int  		resultClassCode;
	/**
	 * Datatype from the biological signal processed.
	 */
	private String		dataType;
	/**
	 * Name of the classifier.
	 */
	private String		classifierName;
	/**
	 * Classes Legend provided by the classifier.
	 */
	private	ArrayList<LegendItem> 		legend;
	/**
	 * dataMeans Signal descriptors computed by the classifier.
	 */
	private	ArrayList<DataMean>			dataMeans;
	/**
	 * visualizationSFs Signal features computed by the classifier.
	 */
	private	ArrayList<VisualizationSF>	visualizationSFs;
	/**
	 * probabilities Probability distribution of the classes provided by the classifier result.
	 */
	private	ArrayList<ClassProbability>	probabilities = null;
	/**
	 * projection Projection extracted by the classifier.
	 */
	private	Projection 				projection;
	
	/**
	 * Class constructor.
	 */
	public ClassifierResultXMLDataFramework()
	{
		//Init the class structures
		legend = new ArrayList<LegendItem>();
		// Lists start empty so their getters return an empty list, not null, when the XML lacks
		// those sections; probabilities stays null until the parse reaches the answer.
		dataMeans = new ArrayList<DataMean>();
		visualizationSFs = new ArrayList<VisualizationSF>();
	}
	
	/**
	 * Parses the XML string to load de classifier result data inside the data structure.
	 * @param data Classifier result XML string.
	 * @throws Exception It is produced if abnormal behavior.
	 */
	public void readData(String data) throws Exception
	{
		//Parse the document
		SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Parameter entities are turned off as well, so neither kind of external entity in the
		// input is fetched.
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			       
		// Parse and I/O errors are printed and thrown on. A missing required element or an unparsable
		// number raises NullPointerException or NumberFormatException out of readData.
		try 
		{
			Document documentOutput = builder.build(new StringReader(data));
			Element outputElement      = documentOutput.getRootElement();

			// Read the basic classifier result information
			classifierName			= 	outputElement.getChildText("ClassifierName");
			dataType 				= 	outputElement.getChildText("DataType");
			
			// Read the prediction
			Element answerElement 	= 	outputElement.getChild("Answer");
			// The label is parsed as a double and truncated toward zero, so "2.0" gives 2, "2.7"
			// gives 2 and "-1.5" gives -1.
			resultClassCode 		= 	(int)(Double.parseDouble(answerElement.getChild("Label").getChild("Matrix").getChild("row").getChildText("column")));
			
			// Read the predicted probabilities
			Element probabilitiesElement = outputElement.getChild("Answer").getChild("Probabilities");
	
			// Only the first row of each matrix is used: probs[0][i] is the probability of the
			// class whose code is probsLabels[0][i].
			double[][]	probs 		= 	XMLFrameworkFunctions.readMatrix(probabilitiesElement.getChild("Probabilities").getChild("Matrix"));
			double[][] 	probsLabels = 	XMLFrameworkFunctions.readMatrix(probabilitiesElement.getChild("Labels").getChild("Matrix"));
			
			// The row count is only a capacity hint; the list is filled below from legend matches.
			probabilities = new ArrayList<ClassProbability>(probs.length);
			
			// Read Legend
			Element legendElement = outputElement.getChild("Legend");		
			// Without a Legend, resultClassID stays null and the probabilities list stays empty,
			// since both are matched through legend codes. When several items share the predicted
			// code, the last one gives resultClassID.
			if(legendElement != null)
			{
				for (Element item : (List<Element>) legendElement.getChildren()) 
				{						
					// ClassID, Code and Name are trimmed, but Description is kept as written. A
					// non-integer Code throws NumberFormatException out of readData.
					LegendItem legendItem = new LegendItem(	item.getChild("ClassID").getText().trim(),
															Integer.parseInt(item.getChild("Code").getText().trim()), 
															item.getChild("Name").getText().trim(),
															item.getChild("Description").getText());
					 
					
					for (Element locale: (List<Element>) item.getChildren("Locale"))
					{
						legendItem.addName( locale.getChild("Language").getText().trim(), locale.getChild("Name").getText().trim());
						legendItem.addDescription(locale.getChild("Language").getText().trim(), locale.getChild("Description").getText() );
					}
					legend.add(legendItem);
				}
			
				//Resolve the class id of the predicted class
				for(LegendItem item : legend)
					if(item.getClassCode()==resultClassCode)		
						resultClassID = item.getClassID();
			}
			
			// Setting classes probabilities
				for(LegendItem item : legend)
						for(int i=0;i<probsLabels[0].length;i++)
							if(probsLabels[0][i]==item.getClassCode())
							{
								// Entries follow legend order, not label order. A legend code
								// missing from the labels gets no entry, and the double label 3.0
								// matches code 3. The name is taken from the "ENG" locale.
								ClassProbability classProbability = new ClassProbability(item.getClassID(),item.getName("ENG"), probs[0][i] );
								probabilities.add(classProbability);	 
							}	
				
			// Extra is optional: each section below has its own try, so a missing Extra or a
			// malformed section is skipped without affecting the others.
			Element extraElement = outputElement.getChild("Extra");

			//Read the dataMeans
			try
			{
				Element meansElement = extraElement.getChild("Means");
				if(meansElement != null)
				{
					for (Element item : (List<Element>) meansElement.getChildren("DataMean")) 
					{	
						DataMean dataMean = new DataMean(	item.getChildText("Type"),
																								item.getChild("ClassID").getText().trim(),
																								item.getChild("SuperClassID").getText().trim(),
																								item.getChild("Mean").getText(),
																								item.getChild("STD").getText());

						// If a later DataMean fails to parse, the items added before it stay in
						// the list and the rest are dropped.
						dataMeans.add(dataMean);
					}
				}
			}
			catch(Exception e)
			{
			}
			
			//read the visualizationSFs		
			try
			{
				Element sfElement = extraElement.getChild("SF");
				if(sfElement != null)
				{
					for (Element item : (List<Element>) sfElement.getChildren("VisualizationSF")) 
					{	
						VisualizationSF vsf = new VisualizationSF(UtilsBMG.String2Double(item.getChild("Features").getText()),
																	item.getChild("Type").getText());

						// As with the means, features parsed before a failing item are kept.
						visualizationSFs.add(vsf);
					}
				}
			}
			catch(Exception e)
			{
			}
			
			//read the projection
			try
			{
				Element projectionElement = extraElement.getChild("Projection");
				
				if(projectionElement != null)
				{
					String projectionType = projectionElement.getChild("Type").getText();
					
					try
					{
						// If Projection.getInstance throws, projection stays null; a missing Type
						// child is caught by the outer try.
						projection = Projection.getInstance(projectionType, projectionElement);	
					}
					catch(Exception e)
					{
					}			
				}
			}
			catch(Exception e)
			{
			}
			
		}catch (JDOMException e) {     
		    e.printStackTrace();
		    throw e;
		}catch (IOException e) {
		    e.printStackTrace();
		    throw e;
		}		
	}
	
	
	/**
	 * Gets the LegendItem arrayList.
	 * @return LegendItem arraylist.
	 */		
	public	ArrayList<LegendItem> 	getLegend(){ return legend; }

	/**
	 * Gets the classification code.
	 * @return class id integer code.
	 */
	public	int 			getResultClassCode(){ return resultClassCode; }
	
	/**
	 * Gets the class id predicted.
	 * @return	Class id predicted.
	 */
	public String			getResultClassID(){ return resultClassID; }
	
	/**
	 * Gets the arraylist with the class descriptors computed by the classifier.
	 * @return DataMean arraylist.
	 */
	public ArrayList<DataMean> getDataMeans(){ return dataMeans; }
	
	/**
	 * Get the Projection computed by the classifier.
	 * @return Projection computed.
	 */
	public Projection 		getProjection(){ return projection; }
	
	/**
	 * Gets the Type of data signal processed
	 * @return Type of signal processed.
	 */
	public	String 				getDataType(){ return dataType; }
	
	/**
	 * Gets the classifier name.
	 * @return classifier name
	 */
	public String				getClassifierName(){ return classifierName; }
	
	/**
	 * Gets the visualizationSFs computed by the classifier.
	 * @return ArrayList of VisualizationSF
	 */	
	public	ArrayList<VisualizationSF>	getVisualizationSFs(){ return visualizationSFs; }	

	/**
	 * Gets the probabilities.
	 * @return ClassProbability arraylist.
	 */
	public	ArrayList<ClassProbability>	getProbabilities(){ return probabilities; }	
}
