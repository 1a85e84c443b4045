package es.valtavia.ibime.bmg.classificationengine.profile;

import es.valtavia.ibime.bmg.classificationengine.profile.performance.Contextual;
import es.valtavia.ibime.bmg.classificationengine.profile.performance.Dynamic;
import es.valtavia.ibime.bmg.classificationengine.profile.performance.Static;

/**
 * Profile class returned by the ranking engine.
 * 
 * 
 */
public class Profile
{
	/**
	 * Profile data framework
	 */
	private ProfileDataFramework pdf = null;
	/**
	 * classifierName string.
	 */
	private String				classifierName ="";
	/**
	 * Static profile metrics.
	 */
	private Static staticProfile;
	/**
	 * Dynamic profile metrics L1.
	 */
	private Dynamic dynamicL1Profile;
	/**
	 * Dynamic profile metrics L2.
	 */
	private Dynamic dynamicL2Profile;
	/**
	 * Contextual profile metrics.
	 */
	private Contextual contextualProfile;
	
	/**
	 * Constructor. Builds an empty Profile object.
	 */
	public Profile(){}
	
	/**
	 * Class constructor, load the profile using the XML data.
	 * @param profileXML
	 * @throws Exception
	 */
	public Profile(String profileXML) throws Exception
	{
		//Using XML framework as default framework
		pdf = ProfileDataFramework.getInstance(this);
		// readProfile writes the metrics back into this Profile through the reference getInstance
		// stored, so the framework must be created first.
		pdf.readProfile(profileXML);
	}
	
	/**
	 * Gets the profile as an XML string.
	 * @return XML string of the profile.
	 */
	public String toXML()
	{
		// pdf is set only by the String constructor, so toXML needs a Profile built from XML.
		return pdf.getProfileXML();
	}
	/**
	 * Get the classifier name.
	 * @return
	 */
	public String getClassifierName()
	{
		// Empty string by default; readProfile does not set it.
		return classifierName;
	}
	/**
	 * Sets the classifier name.
	 * @param classifierName
	 */
	public void setClassifierName(String classifierName)
	{
		this.classifierName = classifierName;
	}
	
	
	/**
	 * The metric parts stay null until readProfile or these setters fill them.
	 */
	public Static getStaticProfile(){
		return staticProfile;
	}
	
	public void setStaticProfile(Static staticProfile){
		this.staticProfile = staticProfile;
	}


	public Dynamic getDynamicL1Profile(){
		return dynamicL1Profile;
	}
	
	public void setDynamicL1Profile(Dynamic dynamicL1Profile){
		this.dynamicL1Profile = dynamicL1Profile;
	}
	
	public Dynamic getDynamicL2Profile(){
		return dynamicL2Profile;
	}
	
	public void setDynamicL2Profile(Dynamic dynamicL2Profile){
		this.dynamicL2Profile = dynamicL2Profile;
	}
	
	public Contextual getContextualProfile(){
		return contextualProfile;
	}
	
	public void setContextualProfile(Contextual contextualProfile){
		this.contextualProfile = contextualProfile;
	}

	
}
