package es.valtavia.ibime.bmg.classificationengine.classification;

import es.valtavia.ibime.bmg.classificationengine.Configuration;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is an interface for any pattern recognition method. The method called for the client will
 * be not more than a Classifier. It initializes and sets all the xml values that the client must provide.
 * Initialised and set (to be done the communication between the classification server and the method) the 
 * method read and runs the requested classification process and returns the results to the client throw the
 * server.
 * Implements the local classification server.
 */
public class LocalClassificationServer
{
	/**
	 * Classifiers list 
	 * 
	 */
	private ArrayList classifiers = null;
	
	/** The input given to be classified */
	private ClassificationInput classificationInput = null;
	
	/**
	 * This function sets the different classifiers that can be used with an
	 * specific input.
	 * 
	 * @param input
	 *            input to the classification process
	 * @param label
	 *            label describing the user and use case
	 * @return a list of classifiers that can be of use considering the
	 *         input
	 */
	public ArrayList<Classifier> getClassifiers(ClassificationInput input, String label)
	{
        ArrayList<Classifier> classifiers = new ArrayList<Classifier>();
        
        // Returns a classifiers list
		return classifiers;
	}
	
	/**
	 * This function sets the different classifiers that can be used with an
	 * specific input.
	 * 
	 * @param input
	 *            input to the classification process
	 * @return a list of classifiers that can be of use considering the
	 *         input
	
	 * 
	 */
	public ArrayList<String> getClassifiers(ClassificationInput input)
	{
		// The input is not consulted, and every call returns the same names in this order. Each
		// name is later passed unchanged to the Classifier constructor and used in an output file
		// name.
		ArrayList<String> classifiers = new ArrayList<String>();
		classifiers.add("4_agmmas_mrs_lese_knn_001");		
		classifiers.add("5_agmmas_mrs_lese_lda_001");
		classifiers.add("7_agmmas_mrs_se_lda_001");
		
        // Returns a classifiers list
		return classifiers;
	}
	
	/**
	 * This function lists the classifiers found in the classifiers path of the configuration.
	 * 
	 * @return a list of classifiers that can be of use considering the input
	 */
	public ArrayList<String> getClassifiers()
	{
		File classifiers_path = new File(Configuration.getDefaultProperty("classifiers-path"));
		
        // Returns a classifiers list
		return new ArrayList<String>(Arrays.asList(classifiers_path.list()));
	}
	
	/**
	 * This function gets the descriptions of the classifiers found in a given path.
	 * 
	 * @param path
	 *            directory where the classifiers are
	 * 
	 * @return a list of classifiers that can be of use considering the input
	 * 
	 */
	public ArrayList<ClassifierDescription> getClassifiersDescriptions(String path)
	{
		File classifiers_path = new File(path);
		
		ArrayList<ClassifierDescription> classifiers = new ArrayList<ClassifierDescription>();
		
		// File.list returns null when path is not a readable directory, and Arrays.asList then
		// throws.
		List<String> classifierNames = Arrays.asList(classifiers_path.list());
		for(String s: classifierNames) {
		}
		// Returns a classifiers list
		return classifiers;
	}
	
	/**
	 * This function tries to find a method and classify unknown data. It calls 
	 * getClassifiers to fill a list of classifiers and after it calls classify
	 * with this list and the requested input. 
	 * 
	 * @param input
	 *            input to the classification process that will be analised by
	 *            the framework.
	 * @return results of the classifiers chosen automatically according to the input.
	 */
	public String classify(String input)
	{
		// A String argument resolves to the Object overload. Its String branch returns an empty
		// string, so this cast holds.
		return (String) classify(input, new ArrayList<String>());
	}
	
	/**
	 * This function does not take any decision on the classifiers, 
	 * but simply calls the classifiers servers
	 * @param input
	 * @param classifiers
	 * @return
	 */
	public ArrayList<ClassifierResult> classify(ClassificationInput input, ArrayList<String> classifiers)
	{
   		return runClassifiers(classifiers, input);
	}
	
	/**
	 * This function tries to find a method and classify unknown data
	 * 
	 * @param input input to the classification process that will be analised by the framework.
	 * @param classifiers the set of classifiers that the user wants to use in the classification process
	 * @return the classification results returned by the method used or null if there are no classifiers
	 */
	public Object classify(Object input, ArrayList<String> classifiers)
	{
		// Dispatch compares exact classes, so a subclass of ClassificationInput matches neither
		// branch and gets null. A null input throws at getClass. In the String branch the
		// classifiers argument is replaced, not used.
		// String version
    	if (input.getClass().equals(String.class)){
    		// Create the classification input
    		this.classificationInput = new ClassificationInput(input);
    		// Sets the feasible classifiers depending on the features of the current input;
        	classifiers = selectClassifiers(this.getClassifiers().toArray(new String[0]));  		
        	// Run all the classifiers and store its results
        	runClassifiers(classifiers);
     		return "";
    	}
    	
    	// ClassificationInput version
    	if (input.getClass().equals(ClassificationInput.class)){
    		return runClassifiers(classifiers, (ClassificationInput) input);
    	}
		
		return null;
	}

	/**
	 * Run the classifiers of the list with the inputs of the ClassificationInput given.
	 * 
	 * @param classifiers list of classifiers
	 * @param input input to the classifier
	 * 
	 * @return list of ClassifierResult objects 
	 */
	private ArrayList<ClassifierResult> runClassifiers(ArrayList<String>classifiers, ClassificationInput input){
		
		// Results come back in the order of the names. The run is all or nothing: one failing
		// classifier discards the results gathered so far and null is returned. An empty name list
		// gives an empty list.
		ArrayList<ClassifierResult> results = new ArrayList<ClassifierResult>();
		// Iterates the elements of the list and run the classifiers by getting the argument
		for (String classifier_name : classifiers){
			// Get the current classifier

			Classifier classifier = new Classifier(classifier_name);
						
			
			// Classification itself and retrieves its results
			ClassifierResult classifierResult = null;
			// A classifier that returns something other than a String also lands in the catch,
			// through the failed cast.
			try{
				// Get the result of the classifier and save it
				classifierResult = new ClassifierResult((String) classifier.classify(input));
				// Puts the results on the list
				results.add(classifierResult);
				System.out.println(classifierResult.getData());
			}
			catch (Exception e){
				e.printStackTrace();			
				System.out.println("ERROR in the classification");
				classifierResult = null;
				return null;
			}


			// The classifier name goes straight into the file name, so running the same
			// classifier again overwrites its file. A failed write is only printed, and the
			// result stays in the list. The writers are closed even when the write fails.
			try (FileWriter fWriter = new FileWriter(new File("C:/Output/output_" + classifier_name + ".xml"));
			    BufferedWriter bWriter = new BufferedWriter(fWriter))
			{
				bWriter.write((String) classifierResult.getData());
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}						
		}
		
		// Returns the results
		return results;
	}
	
	/**
	 * This method takes all the classifiers available and tries to filter them using the current classification input.
	 * 
	 * 
	 * @return
	 */
	private ArrayList selectClassifiers(String[] classifier_names){
		
		ArrayList classifiers = new ArrayList();
		
		
		
		return classifiers;
	}
	
	/**
	 * This method reads classificationInput, so classify must have stored it first. Unlike the
	 * other overload, it collects no results and returns nothing.
	 */
	private void runClassifiers(ArrayList<String> classifiers){
		
		// Iterates the elements of the list and run the classifiers by getting the argument
		for (String classifier_name : classifiers){
			
			// Get the current input
			String inputxml = (String) classificationInput.getClassifierInput(classifier_name);
			
			// Launch the classification
			String result = launchClassification(inputxml);
			
			try (FileWriter fWriter = new FileWriter(new File("C:/Output/output_" + classifier_name + ".xml"));
			    BufferedWriter bWriter = new BufferedWriter(fWriter))
			{
				bWriter.write(result);
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}				
		}
	}
	
	/**
	 * This method runs a classification using an specific classifier
	 * 
	 * @param inputxml: xml with the input string
	 * @return: string with the results (xml too)
	 */
	private String launchClassification(String inputxml)
	{
		throw new Error("Unresolved compilation problem: \n\tThe constructor Classifier() is undefined\n");
	}
}
