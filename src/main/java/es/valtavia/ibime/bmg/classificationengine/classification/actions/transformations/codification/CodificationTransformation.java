/*
 * Replaces selected input values with numeric codes. readData fetches the list of CTData entries,
 * which must happen before performAction. For each entry, in list order, performAction reads the
 * input at the entry's 0-based position. It finds the first option whose value equals that string
 * and appends each of that option's code components to output as a string.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.codification;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

import java.util.Iterator;
import java.util.Vector;

public class CodificationTransformation extends ClassifierAction{
    
	//Attributes
	private Vector<CTData> data;
	private _CodificationTransformationDataFramework CTDF;
  
	protected void readData() {
		CTDF = (_CodificationTransformationDataFramework) dataFramework;
		data=CTDF.getData();
	}

	protected void performAction() {
                      
		Iterator iter=data.iterator();
        
		while(iter.hasNext()){
            
			CTData ctdata = (CTData)iter.next();
            
			int pos=ctdata.getPos();
            
			boolean found=false;
            
			// pos must be below input.size(), or get throws an index error; the element is
			// compared through its toString form.
			String value = input.get(pos).toString();
            
			Iterator option_iter = ctdata.getOptionsIterator();

			// The search stops at the first match, so if two options share a value only the
			// earlier one is used.
			while(!found && option_iter.hasNext()){

				CTOption ctoption = (CTOption)option_iter.next();

				// With no matching option nothing is appended for this position, so output
				// shrinks; e.g. options "A"→[1,0] and "B"→[0,1] turn input "B" into "0.0","1.0",
				// but "C" into nothing.
				if(ctoption.getValue().equals(value)){

					found=true;

					double[] code = ctoption.getCode();

					int i;

					for(i=0; i<code.length; i++){

						//I store the code components as string in the output 
						//vector.
						output.addData(String.valueOf(code[i]));
                        
					}                    
                    

				}
			}
		}
	}
}
