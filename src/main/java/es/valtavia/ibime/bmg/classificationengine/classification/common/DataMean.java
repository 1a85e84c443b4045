/*
 * Holds a class's mean and standard deviation as untyped Objects, so callers must know the real
 * type and cast it. The three-argument constructor leaves type and superClassID null, while the
 * five-argument one sets every field. Values are read only through getters.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class DataMean {
	
	private String classID;
	
	private String superClassID;
	
	private String type;
	
	private Object mean;
		
	private Object stdDeviation;
	
	public DataMean(String classID,Object mean,Object stdDeviation){
		this.classID=classID;
		this.mean=mean;
		this.stdDeviation=stdDeviation;	
	}
	public DataMean(String type,String classID,String superClassID,Object mean,Object stdDeviation){

		this.type = type;
		this.classID=classID;
		this.superClassID=superClassID;
		this.mean=mean;
		this.stdDeviation=stdDeviation;	
	}
	/**
	 * @return classID
	 */
	public String getClassID() {
		return classID;
	}
	
	/**
	 * @return mean
	 */
	public Object getMean() {
		return mean;
	}
	
	/**
	 * @return stdDeviation
	 */
	public Object getStdDeviation() {
		return stdDeviation;
	}
	public String getSuperClassID() {
		return superClassID;
	}
	public String getType() {
		return type;
	}

	
}
