/*
 * Reads the XML element for one action in order: the trimmed ID text, then the SF element into a
 * new selected-features tree, then the action's own data through readActionData.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

import org.jdom.Element;

public abstract class ClassifierActionXMLDataFramework extends ClassifierActionDataFramework {
	protected Element root_element;
	
	//read data from framework
	public void readData(Object data) {
		root_element 	= (Element) data;
        ID 				= root_element.getChildText("ID").trim();
        // Creates the root passed on the next line, so no tree from an earlier read is reused.
        prepare();
        XMLFrameworkFunctions.readSelectedFeatures(root_element.getChild("SF"),selected_features_root);
        readActionData();
        
	}
	
	protected abstract void readActionData();
}
