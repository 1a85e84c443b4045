/*
 * Labelled vector of points. The constructor stores the given array itself and getPoints returns
 * that same array, so a change made through either reference is seen through both.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class Prototype {

	private String label;
	private double[] points;
	
	public Prototype(String label, double[] points){
		
		this.label=label;
		this.points=points;		
	}

	/**
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return points
	 */
	public double[] getPoints() {
		return points;
	}
	
	
	
}
