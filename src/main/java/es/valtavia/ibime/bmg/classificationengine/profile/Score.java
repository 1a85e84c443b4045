/*
 * Empty abstract base type; ClassifierResult holds one through setScore and getScore.
 */
package es.valtavia.ibime.bmg.classificationengine.profile;

public abstract class Score 
{
}
