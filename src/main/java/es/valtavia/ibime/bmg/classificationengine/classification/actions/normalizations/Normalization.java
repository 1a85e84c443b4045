package es.valtavia.ibime.bmg.classificationengine.classification.actions.normalizations;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

/**
 * Clase padre de todas las familias de acciones de normalizacion.
 *
 */
public abstract class Normalization extends ClassifierAction
{
}
