package es.valtavia.ibime.bmg.classificationengine.profile;

/**
 * This class represents the Profile data framework abstract class.
 * 
 * 
 */
public abstract class ProfileDataFramework 
{
	/**
	 * Profile reference.
	 */
	protected Profile profile;
	/**
	 * Reads the profile using the profile data.
	 * @param data
	 */	
	public abstract	void 	readProfile(Object data);
	
	/**
	 * Gets the profile result XML
	 * @return XML string with the profile
	 */
	public abstract String 	getProfileXML();
	
	/**
	 * Gets a new Profile data framework object.
	 * @return Profile data framework instance.
	 * @throws Exception 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws ClassNotFoundException 
	 */
	public static ProfileDataFramework getInstance(Profile profile) throws ClassNotFoundException, InstantiationException, IllegalAccessException, Exception {
		
		// Loaded by name, so a class must exist at that path with a public no-argument
		// constructor; otherwise Class.forName or newInstance throws.
		ProfileDataFramework pdf = 
				(ProfileDataFramework) Class.forName("es.valtavia.ibime.bmg.classificationengine.profile.ProfileXMLDataFramework").newInstance();
		
		// Must be set before returning, because readProfile writes into this profile.
		pdf.setProfile(profile);
		
		return pdf;
	}
	/**
	 * Sets the reference to the profile.
	 * @param p
	 */
	private void	setProfile(Profile p)
	{
		this.profile = p;
	}
}
