/*
 * Immutable record of a boundary between two classes, made of a source class, a target class and
 * the two points (FromX, FromY) and (ToX, ToY). The constructor sets every value once, and the
 * values are read only through getters, since no setters exist.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class Boundary {

	private String FromClass;
	private String ToClass;
	
	private double FromX;
	private double FromY;
	private double ToX;
	private double ToY;
	
	public Boundary(String FromClass,String ToClass,double FromX, double FromY, double ToX,double ToY){
		
		this.FromClass=FromClass;
		this.ToClass=ToClass;
		this.FromX=FromX;
		this.FromY=FromY;
		this.ToX=ToX;
		this.ToY=ToY;
	}

	/**
	 * @return FromClass
	 */
	public String getFromClass() {
		return FromClass;
	}

	/**
	 * @return FromX
	 */
	public double getFromX() {
		return FromX;
	}

	/**
	 * @return FromY
	 */
	public double getFromY() {
		return FromY;
	}

	/**
	 * @return ToClass
	 */
	public String getToClass() {
		return ToClass;
	}

	/**
	 * @return ToX
	 */
	public double getToX() {
		return ToX;
	}

	/**
	 * @return ToY
	 */
	public double getToY() {
		return ToY;
	}

	
	
}
