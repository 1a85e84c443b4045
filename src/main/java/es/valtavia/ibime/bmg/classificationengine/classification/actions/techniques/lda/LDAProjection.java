/*
 * Holds the samples, boundaries and prototypes of a two-dimensional discriminant chart. They are
 * either passed to the constructor or loaded by calling setData and setDataFramework and then
 * readData, which lets the framework parse the data and copies its three lists.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Projection;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ProjectionDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.SampleCoordinate2D;

import java.util.ArrayList;

/**
 * Projection of a linear discriminant classifier.
 * <p>
 * Holds the projected samples, boundaries and prototypes.
 */
public class LDAProjection extends Projection{
	
	private ProjectionDataFramework PDF;
	/**
	 * Raw input handed unchanged to the framework's readData; the type it must have depends on
	 * that framework.
	 */
	private Object data;
	
	private ArrayList<SampleCoordinate2D> samples;
	private ArrayList<Boundary> boundaries;
	private ArrayList<SampleCoordinate2D> prototypes;
	
	public void setData(Object data){
		this.data = data;
	}
	public void setDataFramework(ProjectionDataFramework PDF){
		this.PDF = PDF;
	}
	public void readData() throws Exception{
		PDF.readData(data);
		
		// The framework must also implement _LDAProjectionDataFramework, or this cast throws
		// ClassCastException; PDF must be set before this call.
		_LDAProjectionDataFramework ldaPDF = (_LDAProjectionDataFramework) PDF;
		boundaries = ldaPDF.getBoundaries();
		prototypes = ldaPDF.getPrototypes();
		samples = ldaPDF.getSamples();
	}
	
	/**
	 * Leaves all three lists null until readData or the setters fill them.
	 */
	public LDAProjection() {
		
	}

    /**
     * Constructors
     * @param samples ArrayList. Projected samples.
     * @param bound ArrayList. Boundaries collection.
     * @param pro ArrayList. Prototypes collection.
     */

    public LDAProjection( ArrayList<SampleCoordinate2D> samples, ArrayList<Boundary> bound, ArrayList<SampleCoordinate2D> pro) {
    	// The lists are stored as given, not copied, so later changes made by the caller show
    	// here.
    	this.samples = samples;
    	this.boundaries = bound;
    	this.prototypes = pro;
    }
    
    public ArrayList<Boundary> getBoundaries() {
		return boundaries;
	}
    
    protected void setBoundaries(ArrayList<Boundary> boundaries) {
		this.boundaries = boundaries;
	}
    
    public ProjectionDataFramework getPDF() {
		return PDF;
	}
	protected void setPDF(ProjectionDataFramework pdf) {
		PDF = pdf;
	}
	public ArrayList<SampleCoordinate2D> getPrototypes() {
		return prototypes;
	}
	protected void setPrototypes(ArrayList<SampleCoordinate2D> prototypes) {
		this.prototypes = prototypes;
	}
	public ArrayList<SampleCoordinate2D> getSamples() {
		return samples;
	}
	protected void setSamples(ArrayList<SampleCoordinate2D> samples) {
		this.samples = samples;
	}
	public Object getData() {
		return data;
	}
    
}
