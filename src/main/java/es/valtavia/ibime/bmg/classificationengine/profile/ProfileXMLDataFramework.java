package es.valtavia.ibime.bmg.classificationengine.profile;

import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;
import es.valtavia.ibime.bmg.classificationengine.profile.performance.Dynamic;
import es.valtavia.ibime.bmg.classificationengine.profile.performance.Static;

import org.jdom.Element;

/**
 * Using an XML data storage for the profile description.
 * 
 * 
 */
public class ProfileXMLDataFramework extends ProfileDataFramework 
{
	/**
	 * The XML string with the profile data.
	 */
	private String	profileXML = "";
	@Override
	/**
	 * Reads the profile using the profile XML.
	 * @param data
	 */
	public void readProfile(Object data)
	{
		// Data must be a String; it is stored so getProfileXML returns the input unchanged.
		this.profileXML = (String) data;
		System.out.println("READING PROFILE");
		Element profileElement = XMLFrameworkFunctions.getRootElementFromXMLString(profileXML);
		
		//Gets the static part of the profile
		Element staticProfile = profileElement.getChild("RANKING_METRICS").getChild("STATIC");		
		// RANKING_METRICS/STATIC, DYNAMIC/L1 and DYNAMIC/L2 are all required. A missing one ends
		// readProfile with NullPointerException, and parts set before it remain.
		profile.setStaticProfile(new Static(readPerformance(staticProfile),readXMLAccuracy(staticProfile.getChild("Accuracy"))));
		
		//Gets the first dynamic part of the profile
		Element L1dynamicProfile = profileElement.getChild("RANKING_METRICS").getChild("DYNAMIC").getChild("L1");		
		profile.setDynamicL1Profile(new Dynamic(readPerformance(L1dynamicProfile),readXMLAccuracy(L1dynamicProfile.getChild("Accuracy")), readEvolution(L1dynamicProfile)));
		
		//Gets the second dynamic part of the profile
		Element L2dynamicProfile = profileElement.getChild("RANKING_METRICS").getChild("DYNAMIC").getChild("L2");		
		profile.setDynamicL2Profile(new Dynamic(readPerformance(L2dynamicProfile),readXMLAccuracy(L2dynamicProfile.getChild("Accuracy")), readEvolution(L2dynamicProfile)));		
		
										
	}
	
	public Accuracy readXMLAccuracy(Element e){
		// Both value and Std_deviation must parse as doubles, e.g. "0.92" and "0.03"; otherwise
		// NumberFormatException is thrown.
		return new Accuracy(Double.parseDouble(e.getChildText("value")),Double.parseDouble(e.getChildText("Std_deviation")));
	}
	
	public double readPerformance(Element e){
		return Double.parseDouble(e.getChildText("Performance"));
	}
	
	/**
	 * Returns null when there is no Evolution child.
	 */
	public String readEvolution(Element e){
		return e.getChildText("Evolution");
	}
	
	
	@Override
	public String getProfileXML()
	{
		return profileXML;
	}

}
