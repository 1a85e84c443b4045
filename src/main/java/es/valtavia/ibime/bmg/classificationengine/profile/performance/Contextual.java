/*
 * Declares an empty public class with no fields or methods of its own.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.performance;

public class Contextual {

}
