package es.valtavia.ibime.bmg.classificationengine.data;

/**
 * Data framework for representing the Classifier Result data.
 * 
 *
 */
public abstract class ClassifierResultDataFramework 
{	
}
