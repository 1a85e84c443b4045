package es.valtavia.ibime.bmg.classificationengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Configuration {

	protected static final String DEFAULT_CONFIG_FILE = "classification.properties";
	
	protected static final String USER_CONFIG_FILE = "user.properties";
	
	protected static final String TAGS_CONFIG_FILE = "tags.properties";
	
	protected static Properties clArgs = null;

	protected static Properties userProps = null;

	protected static Properties defaultProps = null;

	protected static Properties tagsProps = null;
	
	private static ResourceBundle bundle = null;

	/**
	 * Creates an instance of the given class name.
	 * 
	 * @param classname
	 *            The full name of the class that will be instantiated
	 * @return The instance class object
	 * @throws ClassNotFoundException
	 *             If the class requested does not exists
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static Object instantiateClass(String classname) throws ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		return Class.forName(classname).newInstance();
	}
	
	public static void initBundle(){
		try {
			setLanguage(new Locale(getProperty("locale")));
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the language to the localized proerties
	 * @param locale
	 */
	public static void setLanguage(Locale locale)
	{
		String localeS = "locale";
		try {
			bundle = ResourceBundle.getBundle(localeS,locale);
		} catch (Exception e) {
			bundle = ResourceBundle.getBundle(localeS,new Locale("en"));
		}
	}
	
	public static Locale[] getLocales(){
		File localesF = new File("config/locales");
		String[] localesS =  localesF.list(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				return name.endsWith(".properties");
			}
		});
		Locale[] locales = new Locale[localesS.length];
		for (int i = 0; i < localesS.length; i++) {
			String s = localesS[i].replaceAll("locale_", "");
			s = s.replaceAll(".properties", "");
			locales[i] = new Locale(s);
		}
		return locales;
	}
	
	/**
	 * Get a localized string
	 */
	public static String getString(String s){
		try{
			return bundle.getString(s);
		}catch(Exception e){
			try{
				ResourceBundle emergencyBundle = ResourceBundle.getBundle("locale",new Locale("en"));
				return emergencyBundle.getString(s);
			}catch(Exception e2){
			return "not-defined";
			}
		}
	}	
	
	/**
	 * Gets a configuration property value.
	 * 
	 * @param key
	 *            The property name
	 * @return The property value
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String getProperty(String key) throws FileNotFoundException, IOException {
		Properties p = null;
		try{
			p = userProps = (userProps != null ? userProps : getProperties(Configuration.USER_CONFIG_FILE));
			//user property
		}catch( FileNotFoundException fnfe ){
			//there is no user property file
			return getDefaultProperty(key) ; 			
		}
		
		if (p.getProperty(key) == null) {
			return getDefaultProperty(key) ; 
		} 
		return p.getProperty(key);
	}

	public static String getDefaultProperty(String key ) {
		try {
				Properties p = defaultProps = (defaultProps != null ? defaultProps : getProperties(Configuration.DEFAULT_CONFIG_FILE));
			
				if (p.getProperty(key) == null) {
					return null;
				} 
				return p.getProperty(key);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return "unknown";
	}

	public static Properties getProperties(String filename) throws FileNotFoundException, IOException {
		Properties p = new Properties();

		// Load Properties
		// First try to get the conf file from the classloader
		InputStream in = Configuration.class.getClassLoader().getResourceAsStream(filename);

		// Otherwise load it from the ./config folder
		if (in == null) {
			filename = "./config/" + filename;
			in = new FileInputStream(new File(filename));

		}

		if (in == null) {
			throw new FileNotFoundException("Configuration file could not be found!");
		}
		try {
			p.load(in);
		} finally {
			in.close();
		}

		return p;
	}
	
	public static String getTag(String key) {
		try {
			Properties p = tagsProps = (tagsProps != null ? tagsProps : getProperties(Configuration.TAGS_CONFIG_FILE));
		
			if (p.getProperty(key) == null) {
				return null;
			} 
			return p.getProperty(key);
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "tag_file_not_found";
		} catch (IOException e) {
			e.printStackTrace();
			return "io_exception_in_tag_file";
		}
	}

	
	public static void setProperty(String key, String value) {
		userProps.setProperty(key, value);
	}
	
	/**
	 * Sets the command line arguments list {-a,value -b}
	 * @param args String array containing the command line arguments
	 */
	public static void setCommandLineArgs(String[] args) {
		boolean badLine = false;
		for (int i = 0; i < args.length; i++) {
			badLine = false;
			if (args[i].charAt(0) == '-') {
				String sw = args[i].substring(1, args[i].length());
				if (i + 1 == args.length) {
					badLine = true;
				} else if (args[i + 1].startsWith("-")) {
					badLine = true;
				}

				if (clArgs == null) {
					clArgs = new Properties();
				}

				if (badLine) {
					clArgs.setProperty(sw, "true");
				} else {
					i++;
					String val = args[i];
					clArgs.setProperty(sw, val);
				}

			}
		}
	}

	public static String getCommandLineArg(String prop){
		if (clArgs != null) {
			return clArgs.getProperty(prop);
		}
		return null;
	}
	
	/**
	 * Gets the instantiated object specified in the configuration file
	 * @param moduleName The module name registered in the configuration file
	 * @return The new module object
	 * @throws ConfigurationException If the module or the configuration file are wrong for some reason.
	 */
	public static Object getModule(String moduleName) throws ConfigurationException{
		Object o;
		try {
			String objClass = Configuration.getProperty(moduleName);
			o = Configuration.instantiateClass(objClass);
		} catch (FileNotFoundException e) {
			throw new ConfigurationException(e);
		} catch (IOException e) {
			throw new ConfigurationException(e);
		} catch (ClassNotFoundException e) {
			throw new ConfigurationException(e);
		} catch (InstantiationException e) {
			throw new ConfigurationException(e);
		} catch (IllegalAccessException e) {
			throw new ConfigurationException(e);
		}
		return o;
	}
	
	/**
	 * Get a comma separated list
	 * @param s String containing a comma separated list
	 * @return The List<String> object containing the tokens from the coma separated list
	 */
	public static List<String> parseCommaSeparatedList(String s){
		List<String> list = new ArrayList<String>();
		StringTokenizer stok = new StringTokenizer(s,",", false);
	 	 while (stok.hasMoreTokens())
	 		 list.add(stok.nextToken());
		return list;
	}
	
}
