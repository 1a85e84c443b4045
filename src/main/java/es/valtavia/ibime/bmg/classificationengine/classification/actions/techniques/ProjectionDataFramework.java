/*
 * Base for framework objects that a Projection fills from raw data through readData.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques;

public abstract class ProjectionDataFramework
{
	public abstract void readData(Object data) throws Exception;
}
