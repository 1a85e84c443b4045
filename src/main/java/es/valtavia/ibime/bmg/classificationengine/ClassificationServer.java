package es.valtavia.ibime.bmg.classificationengine;

import es.valtavia.ibime.bmg.classificationengine.classification.Classifier;
import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.exceptions.ClassificationErrorException;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationData;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationInput;

import java.util.ArrayList;

/**
 * Class responsable for the classification requests. It launch the classification engine to analyze the data given.
 *
 */
public class ClassificationServer
{
	
	/**
	 * Returns the descriptions of all available classifiers.
	 * @return The String array containing the XML descriptions of the available classifiers
	 */
	public String[] getClassifiersDescriptions()
	{
		//We get the collection of classifiers' descriptions registered in the server
		return ClassifierDataFramework.getInstance().getClassifierDescriptions();
	}
	
	/**
	 * Performs a classification process.
	 * @param classificationInput The data that the classifiers will classify and the names of the classifiers to be used.
	 * @return The results coming from applying the specified classifiers to the input data.
	 */
	public String[] classify(String classificationInput){
		String[] classifierOutputs=null;
		
		//Convert the input into a ClassificationInput object
		ClassificationInput input=ClassificationInput.getClassificationInput(classificationInput);
		
		ArrayList<Classifier> classifiers=new ArrayList<Classifier>(input.getClassifierNames().size());
		ArrayList<String> outputs=new ArrayList<String>(input.getClassifierNames().size());
		
		//First, fill the structure of classifiers involved in this process for a correct execution.
		for(String s: input.getClassifierNames())
		{
			Classifier c=new Classifier(s);
			classifiers.add(c);
			System.out.println("<***CLASSIFICATIONTSERVER: classifier "+s+" loaded ***>");
		}
		
		//Create the input of the classification process
		es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput oldInput = convertToOldInput(input);
		
		System.out.println("<***CLASSIFICATIONSERVER: to classify "+ classifiers.size() + " ***>");
		//Run the classification process with each of the classifier involved with this process.
		int classifiersLeft=classifiers.size();
		for(Classifier c: classifiers)
		{
			try {
				String cr = (String)c.classify(oldInput);
				outputs.add(cr);
				classifiersLeft--;
				System.out.println("<***CLASSIFICATION SERVER: "+ classifiersLeft + " left ***>");
			} catch (ClassificationErrorException e) {
				e.printStackTrace();
				outputs.add("<OUTPUT>ERROR: "+e.getMessage()+"</OUTPUT>");
			}
		}

		classifierOutputs = new String[outputs.size()];
		for(int i=0; i<classifierOutputs.length; i++)
		{
			classifierOutputs[i] = outputs.get(i);
		}
		
		return classifierOutputs;
	}
	
	/**
	 * Translates from the new classification input to the former classification input 
	 * @param input The new classification input
	 * @return ClassificationInput
	 */
	private es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput convertToOldInput(ClassificationInput input)
	{
		es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput oldInput=new es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput();
		Feature input_data=new Feature("input_data");
		Feature f1 = new Feature("Clinical");
		for(String s:input.getClassificationDataNames())
		{
			if(s.startsWith("SV"))
			{
				f1 = new Feature("SV");
			}
		}
		
		input_data.addChild(f1);
	
		
		
		for(ClassificationData cd:input.getClassificationData())
		{
			String name = cd.getName();
			if (name.compareTo("SV_STE")==0)
			{
				name = "SE";
			}
			else if (name.compareTo("SV_LTE")==0)
			{
				name = "LE";
			}
			 
			Feature f = new Feature(name);
			for(Object o: cd.getData())
			{
				f.addData(o);
			}
			 
			//add each feature to input_data
			f1.addChild(f);
			
		}
		oldInput.setInputData(input_data);
		return oldInput;
	}
	
}
