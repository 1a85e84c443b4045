/*
 * getData supplies the ordered entries CodificationTransformation processes during performAction.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.codification;

import java.util.Vector;

public interface _CodificationTransformationDataFramework {

    public String getID();

    public Vector<CTData> getData();
}
