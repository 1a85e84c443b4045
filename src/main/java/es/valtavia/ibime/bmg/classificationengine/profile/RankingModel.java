package es.valtavia.ibime.bmg.classificationengine.profile;

import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.util.ArrayList;

/**
 * Interface to be implemented by the different type of the rankings.
 * 
 * 
 */
public interface RankingModel 
{
	/**
	 * Returns nothing, so a ranking is visible only through the results passed in.
	 */
	public	void rank( ArrayList<ClassifierResult>	results ) throws Exception;
}
