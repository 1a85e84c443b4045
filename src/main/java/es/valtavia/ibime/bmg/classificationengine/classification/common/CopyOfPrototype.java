/*
 * Immutable labelled 2D point: a label with X and Y coordinates, set only in the constructor and
 * read through getters.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class CopyOfPrototype {




	private String label;
	private double X;
	private double Y;
	
	public CopyOfPrototype(String label, double X, double Y){
		
		this.label=label;
		this.X=X;
		this.Y=Y;	
	}

	/**
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return X
	 */
	public double getX() {
		return X;
	}

	/**
	 * @return Y
	 */
	public double getY() {
		return Y;
	}
	
	
	
}
