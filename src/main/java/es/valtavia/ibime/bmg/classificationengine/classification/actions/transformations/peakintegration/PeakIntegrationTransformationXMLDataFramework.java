/*
 * Builds the peak list for the peak integration action from its XML element, and getPeaks hands
 * that list out. Each child of the Peaks element yields one Peak, in document order, with its
 * dataType attribute and its Metabolite, Center and Interval child texts.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.peakintegration;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;

import java.util.ArrayList;

import org.jdom.Element;

public class PeakIntegrationTransformationXMLDataFramework extends ClassifierActionXMLDataFramework implements _PeakIntegrationDataFramework {

	private ArrayList<Peak> peaks;

	@Override
	protected void readActionData() {
		
		// If there is no Peaks child, getChild returns null and the next line throws
		// NullPointerException.
		Element PeaksElement = root_element.getChild("Peaks");
		peaks=new ArrayList<Peak>(PeaksElement.getChildren().size());
		for (int i = 0; i < PeaksElement.getChildren().size(); i++) {

			Element e = (Element) PeaksElement.getChildren().get(i);
			String dataType=e.getAttributeValue("dataType");

			String metabolite = e.getChildText("Metabolite");
			// Center and Interval must be present and numeric. A missing one gives null and
			// parseDouble throws NullPointerException, while bad text throws
			// NumberFormatException. A missing Metabolite just stays null.
			double center = Double.parseDouble(e.getChildText("Center"));
			double interval = Double.parseDouble(e.getChildText("Interval"));

			Peak p = new Peak(dataType, center, interval, metabolite);
			
			peaks.add(p);
			
		}
		
	}

	@Override
	public ArrayList<Peak> getPeaks() {
		return peaks;
	}

	

	

	

}
