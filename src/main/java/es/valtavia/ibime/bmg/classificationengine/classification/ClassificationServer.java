/*
 * Abstract base declaring a private list of Classifier objects, initially null.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

import java.util.ArrayList;

public abstract class ClassificationServer {
	private ArrayList<Classifier> 	classifiers = null;
}
