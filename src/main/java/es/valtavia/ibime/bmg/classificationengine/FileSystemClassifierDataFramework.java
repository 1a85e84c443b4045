package es.valtavia.ibime.bmg.classificationengine;

import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * DataFramework manager for the information and structures of the classifiers from a file system
 */
public class FileSystemClassifierDataFramework extends ClassifierDataFramework
{
	
	/**
	 * Returns the descriptions of all available classifiers.
	 * @return The String array containing the XML descriptions of the available classifiers
	 */
	public String[] getClassifierDescriptions()
	{
		//Collect informatio inside the directory path. Then, open each classifier description files and build an array of descriptions of them
		File classifiers_path=new File(Configuration.getDefaultProperty("classifiers-path"));
		String[] classifierNames=classifiers_path.list();
		ArrayList<ClassifierDescription> classifiersDescriptionsArray=new ArrayList<ClassifierDescription>(classifierNames.length);
				
		for(String s: classifierNames)
		{
			try{
				String descriptionXML=readFileToString(Configuration.getDefaultProperty("classifiers-path")+s, Configuration.getDefaultProperty("description-file"));
				classifiersDescriptionsArray.add(new ClassifierDescription(descriptionXML));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		//Create and fill the array returned as the result of this method.
		String[] classifiersDescriptions=new String[classifiersDescriptionsArray.size()];
		for(int i=0; i<classifiersDescriptionsArray.size(); i++)
			classifiersDescriptions[i]=classifiersDescriptionsArray.get(i).toXML();
		
		return classifiersDescriptions;
	}
	
	/**
	 * Returns the description of a classifier given its classid.
	 * @param classifierId The classifier ID.
	 * @return The description of the classifier as an XML string.
	 */
	public String getClassifierDescription(String classifierId){	
		//Collect information inside the directory path. Then, open the classifier description file.
		return readFileToString(Configuration.getDefaultProperty("classifiers-path")+classifierId, Configuration.getDefaultProperty("description-file"));
	}	

	/**
	 * Returns the method data of a classifier given its classid.
	 * @param classifierId The classifier ID.
	 * @return The method data of the classifier as an XML string.
	 */
	public String getClassifierMethod(String classifierId){	
		//Collect information inside the directory path. Then, open the classifier method file.
		return readFileToString(Configuration.getDefaultProperty("classifiers-path")+classifierId, Configuration.getDefaultProperty("method-file"));
	}
	
	/**
	 * Returns the profile of a classifier given its classid.
	 * @param classifierId The classifier ID.
	 * @return The profile of the classifier as an XML string.
	 */
	public String getClassifierProfile(String classifierId){	
		//Collect information inside the directory path. Then, open the classifier profile file.
		return readFileToString(Configuration.getDefaultProperty("classifiers-path")+classifierId, Configuration.getDefaultProperty("profile-file"));
	}
	
	private String readFileToString(String path, String fileName){
		String readedString = null;
		try {
			
			FileInputStream fis = new FileInputStream(path+fileName);
			
			//file size in bytes
		    int size = fis.available();
		    
		    // create a byte array
		    byte [] bytes = new byte[size];
		    
		    // getting the bytes from the file
		    fis.read(bytes);
		    fis.close();
		    readedString = new String(bytes);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return readedString;
	}
	
}
