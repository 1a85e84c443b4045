/*
 * Extends the labelled 2D sample coordinate with a Z value, and its constructor always leaves the
 * identifier null.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class SampleCoordinate3D extends SampleCoordinate2D{

	private double Z;
	
	public SampleCoordinate3D(double X, double Y, double Z, String label){
		super(X, Y, label);
		this.Z=Z;
		
	}
	
	
	public double getZ(){
		return Z;
	}



	
}
