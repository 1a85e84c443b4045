/*
 * Loads a space-separated data file in which every line must hold eight feature values followed by
 * a class label. It also offers helpers that wrap eight such values into a classifier input XML
 * string. main calls loadFiles, readFiles and test in that order, and readFiles consumes the
 * reader that loadFiles opened. createInput uses createFeature to nest each value in a
 * Matrix/row/column element under a fixed clinical feature name.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class testHemo {
	File training;
	File test;
	BufferedReader in_training;
	BufferedReader in_test;
	StringTokenizer tokens;
	Vector training_matrix_v;
	Vector test_matrix_v;
	Vector identifiers_v;
	Vector classes_v;
	Enumeration matrix_enum;
	double[][] training_matrix;
	double[][] test_matrix;
	double[] classes;
	String[] identifiers;

	public static void main(String[] args) {

		testHemo t = new testHemo();
		t.loadFiles();
		t.readFiles();
		t.test();
	}

	private void loadFiles() {
		try {
			// Load training file
			training = new File("C:/hemo1067");
			
			// Create BufferedReader to read training file
			in_training = new BufferedReader(new FileReader(training));
						
		} catch (FileNotFoundException e) {
			System.out.println("ERROR LOADING FILES");
		}
	}

	private void readFiles() {
		try {
			// Create a training matrix
			training_matrix_v = new Vector();
			test_matrix_v = new Vector();
			classes_v = new Vector();

			String s;

			// Read training file
			while ((s = in_training.readLine()) != null) {

				// The last token of each line goes to classes_v and the rest to the row, so a
				// valid line has nine tokens. For example, "4.1 11 80 27 14 90 3.2 0.5 1" gives
				// eight features and class 1.
				tokens = new StringTokenizer(s, " ");
				Vector v = new Vector();
				training_matrix_v.add(v);

				while(tokens.hasMoreElements()) {
					String element = tokens.nextToken();

					// If there is no more elements -> it is the class
					if (!tokens.hasMoreElements())
						classes_v.add(element);
					else
						v.add(element);
				}
				// Every case must have 8 features
				if(v.size() != 8){
					System.out.println("error");
					// Stops the JVM with status 1 at the first line that does not have 8 features.
					System.exit(1);
				}
			}
			in_training.close();

		} catch (IOException e) {
			System.out.println("ERROR READING FILES");
		}
	}

	public void test() {
		throw new Error("Unresolved compilation problem: \n\tThe constructor Classifier() is undefined\n");
	}

	/**
	 * Positions 0 to 7 of the vector map, in this fixed order, to the feature names, and any
	 * further entries are ignored. A vector with fewer than eight entries makes get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String createInput(Vector v) {
		String input = "";

		input += "<INPUT><Classifier_name>1_Hemo-8_Mentzer_knn_001</Classifier_name><Doctor_name>Dr.Octopus</Doctor_name><Data>"
				+ "<Clinical>";
		input += createFeature("Red_Blood_Cell_Count", v.get(0).toString());
		input += createFeature("Hemoglobin", v.get(1).toString());
		input += createFeature("MCV", v.get(2).toString());
		input += createFeature("MCH", v.get(3).toString());
		input += createFeature("RDW", v.get(4).toString());
		input += createFeature("Sideremia", v.get(5).toString());
		input += createFeature("HbA2", v.get(6).toString());
		input += createFeature("Hb_Fetal", v.get(7).toString());

		input += "</Clinical></Data><Identifier>adadsda</Identifier></INPUT>";

		return input;
	}

	public String createFeature(String name, String data) {
		// Example: createFeature("MCV", "80") returns
		// <MCV><Matrix><row><column>80</column></row></Matrix></MCV>.
		return "<" + name + "><Matrix><row><column>"+data+"</column></row></Matrix></" + name + ">";
	}
}
