/*
 * Labelled sample position in two dimensions, with an optional identifier that only the
 * four-argument constructor sets.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class SampleCoordinate2D {

	private String label;
	private double X;
	private double Y;
	/**
	 * No getter reads it here, and it stays null after the three-argument constructor.
	 */
	private String identifier;

	public SampleCoordinate2D(double X, double Y, String label) {

		this.X = X;
		this.Y = Y;
		this.label = label;
	}

	public SampleCoordinate2D(double X, double Y, String label, String identifier) {

		this.X = X;
		this.Y = Y;
		this.label = label;
		this.identifier=identifier;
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
