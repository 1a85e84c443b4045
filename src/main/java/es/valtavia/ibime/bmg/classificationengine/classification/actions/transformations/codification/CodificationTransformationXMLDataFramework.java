/*
 * Builds the CTData list used by CodificationTransformation from the action's XML. Each Data child
 * of root_element becomes one CTData with a 0-based position. Its Option children become
 * CTOptions, each holding a string value and a numeric code. Data elements keep their document
 * order, and that order fixes the order in which codes are appended to the transformation's
 * output.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.codification;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class CodificationTransformationXMLDataFramework extends ClassifierActionXMLDataFramework implements _CodificationTransformationDataFramework {

    protected Vector<CTData> data_vector;
    

    public void readActionData(){

        // With no Data children the list stays empty, so the transformation emits no output.
        List data_list = root_element.getChildren("Data");

        Iterator iter = data_list.iterator();

        // A new vector is built on each call, so calling readActionData again replaces the entries
        // rather than adding to them.
        data_vector = new Vector<CTData>();

        while(iter.hasNext()){
         
            Element data_element = (Element)iter.next();
            
            List option_list=data_element.getChildren("Option");
            
            // The XML position is 1-based, so pos 1 becomes index 0; a non-integer pos throws
            // NumberFormatException.
            CTData ctdata=new CTData(Integer.parseInt(data_element.getChild("pos").getText())-1);//Internally the transformation begins in the pos 0

            Iterator iter2=option_list.iterator();
            
            while(iter2.hasNext()){

                Element option_element = (Element)iter2.next();
                
                // Only cell [0][0] of the Value matrix is used as the string to match.
                String value=XMLFrameworkFunctions.readStringMatrix(option_element.getChild("Value").getChild("Matrix"))[0][0];
                
                // Only the first row of the Code matrix becomes the code, and its length sets how
                // many output values a match produces.
                double[] code=XMLFrameworkFunctions.readMatrix(option_element.getChild("Code").getChild("Matrix"))[0];                                

                CTOption ctoption=new CTOption(value,code);
                
                ctdata.addOption(ctoption);
                
            }
            
            data_vector.add(ctdata);
        }


    }
	
	/**
	 * Returns null if readActionData has not run yet.
	 */
	public Vector<CTData> getData(){
		return data_vector;
	}


}
