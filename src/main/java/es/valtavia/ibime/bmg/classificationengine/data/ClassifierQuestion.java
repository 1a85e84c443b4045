package es.valtavia.ibime.bmg.classificationengine.data;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The question is what a classifier tries to discriminate.
 * A question is defined by a set of possible classes.
 *
 */
public class ClassifierQuestion {

	/** List of class names */
	private ArrayList<String> discriminations;
	
	/**
	 * Stores the given list itself, so outside edits to it change what this question
	 * discriminates.
	 */
	public ClassifierQuestion(ArrayList<String> discriminations) {
		super();
		this.discriminations = discriminations;
	}
	
	public boolean discriminates(String className) {
		return discriminations.contains(className);
	}
	
	/**
	 * Equal when both hold the same class names, ignoring order and repeats, e.g. [A, B] equals
	 * [B, A, A].
	 */
	@Override
	public boolean equals(Object obj ) {
		if (!(obj instanceof ClassifierQuestion)) { 
			return false;
		}
		//Compare that obj discriminates the same value that this
		for (String s : ((ClassifierQuestion)obj).getDiscriminations()) {
			if (!this.discriminates(s)) {
				return false;
			}
		}
		//Compare that this discriminates the same values than obj
		for (String s : this.getDiscriminations()) {
			if (!((ClassifierQuestion)obj).discriminates(s)) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	public String toString() {
		// Names joined with " VS ", e.g. [Presence, Absence] gives "Presence VS Absence"; an empty
		// list gives "".
		String s = "";
		Iterator<String> iter = discriminations.iterator();
		while (iter.hasNext()) {
			s = s.concat(iter.next());
			if (iter.hasNext()) {
				s = s.concat(" VS ");
			}
		}
		return s;
	}
	
	public ArrayList<String> getDiscriminations() {
		return discriminations;
	}

	public void setDiscriminations(ArrayList<String> discriminations) {
		this.discriminations = discriminations;
	}
	
}
