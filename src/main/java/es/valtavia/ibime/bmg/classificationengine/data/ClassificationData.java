package es.valtavia.ibime.bmg.classificationengine.data;

import java.util.ArrayList;

/**
 * One named piece of data to classify (e.g. "Age") with its values.
 */
public class ClassificationData {

	private String name;

	private ArrayList<Object> data;

	public ClassificationData(String name, ArrayList<Object> data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Object> getData() {
		return data;
	}
}
