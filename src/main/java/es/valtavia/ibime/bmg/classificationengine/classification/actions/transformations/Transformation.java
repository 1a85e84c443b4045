/*
 * An abstract subclass of ClassifierAction that adds no members of its own.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

public abstract class Transformation extends ClassifierAction{

}
