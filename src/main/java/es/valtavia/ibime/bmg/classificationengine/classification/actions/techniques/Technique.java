package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

/**
 * Esta clase debe ser heredada para todas las técnicas de clasificación
 *
 */
public abstract class Technique extends ClassifierAction
{
}
