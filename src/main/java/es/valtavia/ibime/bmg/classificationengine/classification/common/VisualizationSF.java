package es.valtavia.ibime.bmg.classificationengine.classification.common;

/**
 * Signal features of a given type to be shown with a classifier result.
 */
public class VisualizationSF {

	private double[] features;

	private String type;

	public VisualizationSF(double[] features, String type) {
		this.features = features;
		this.type = type;
	}
}
