/*
 * Holds one peak to integrate: a data type label, an optional metabolite name, a center position
 * and an interval width. The three-argument constructor leaves metabolite null, and the
 * four-argument one delegates to it before setting the metabolite. All fields stay mutable through
 * setters.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.peakintegration;

public class Peak {
	
	private String dataType;
	
	private String metabolite;
	
	private double center;
	
	/**
	 * Full width of the window around center; PeakIntegration halves it to get the span on each
	 * side.
	 */
	private double interval;

	public Peak(String dataType,double center, double interval,String metabolite) {
		
		this(dataType, center,interval);
		this.metabolite=metabolite;

		
	}

	public Peak(String dataType,double center, double interval) {
		this.dataType=dataType;
		this.center=center;
		this.interval=interval;

		
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getMetabolite() {
		return metabolite;
	}

	public void setMetabolite(String metabolite) {
		this.metabolite = metabolite;
	}

	public double getCenter() {
		return center;
	}

	public void setCenter(double center) {
		this.center = center;
	}

	public double getInterval() {
		return interval;
	}

	public void setInterval(double interval) {
		this.interval = interval;
	}
	
	
	
	
	

}
