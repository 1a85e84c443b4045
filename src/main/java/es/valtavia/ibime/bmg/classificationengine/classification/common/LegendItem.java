/*
 * Legend entry for a class: an ID, a numeric code, and names and descriptions held in maps keyed
 * by locale strings such as ENG, VAL or ESP. The full constructor stores the given name and
 * description under ENG, and addName and addDescription add or replace entries for any locale.
 * getName and getDescription return null for a locale with no entry.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

import java.util.HashMap;

public class LegendItem {
	
	public static String ENG="ENG";
	
	public static String VAL="VAL";
	
	public static String ESP="ESP";
	
	private String classID;
	
	private int classCode;
	
	private HashMap<String, String> names = new HashMap<String, String>();
	
	private HashMap<String, String> descriptions = new HashMap<String, String>();
	
	
	public LegendItem(String classID, int classCode,String name,String description){
		this.classID=classID;
		this.classCode=classCode;
		names = new HashMap<String, String>();
		names.put(ENG, name);
		descriptions.put(ENG, description);

	}
	

	public void addName(String locale, String name) {
		names.put(locale, name);
	}
	
	public void addDescription(String locale, String description) {
		descriptions.put(locale, description);
	}
	
	/**
	 * Leaves classID null and both maps empty, so getName and getDescription return null until
	 * entries are added.
	 */
	public LegendItem(int classCode){
		this.classCode=classCode;
		names = new HashMap<String, String>();
	
	}
	
	
	
	public String getName(String locale){
		return names.get(locale);	
	}
	
	
	public String getDescription(String locale){
		return descriptions.get(locale);
	}


	public int getClassCode() {
		return classCode;
	}


	public String getClassID() {
		return classID;
	}
	
	

}
