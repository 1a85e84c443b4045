/*
 * Converts a space-separated data file into a TDF XML document and prints it to standard output.
 * main must call loadFile, readFile and createXML in that order. loadFile opens the shared reader.
 * readFile splits each line into an identifier (first token), feature values (middle tokens) and a
 * class label (last token), kept in the Vector fields. createXML builds the Data, Labels and
 * Identifiers sections from those three vectors with JDOM.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

//Read a space-separated data file and print it as TDF XML

public class TDF2XML {
	File training;
	BufferedReader in_training;
	/**
	 * Holds one Vector of feature strings per input line. The values stay as text and are copied
	 * into the XML unchanged.
	 */
	Vector training_matrix_v;
	Vector test_matrix_v;
	Vector identifiers_v;
	Vector classes_v;
	StringTokenizer tokens;

	public static void main(String[] args) {

		
		TDF2XML t2x = new TDF2XML();
		t2x.loadFile();
		t2x.readFile();
		t2x.createXML();
	}

	private void loadFile() {
	
			// If the file is missing, the error is only printed and in_training stays null, so
			// readFile then throws a NullPointerException on its first readLine.
			try {
				// Load training file
				training = new File("C:/KNN/corpusLESE.agmmas.19");
				
				// Create BufferedReader to read training file
				in_training = new BufferedReader(new FileReader(training));
							
			} catch (FileNotFoundException e) {
				System.out.println("ERROR LOADING FILES");
			}
	}

	private void readFile() {
		try {
			// Create a training matrix
			training_matrix_v = new Vector();
			test_matrix_v = new Vector();
			identifiers_v = new Vector();
			classes_v = new Vector();
			
			String s;

			// Read file in a vector
			System.out.println("Read training matrix from file...");
			while ((s = in_training.readLine()) != null) {

				// Runs of spaces count as one separator, because StringTokenizer skips empty
				// tokens. An empty line makes nextToken throw NoSuchElementException, which the
				// IOException handler does not catch.
				tokens = new StringTokenizer(s, " ");
				Vector v = new Vector();
				training_matrix_v.add(v);
				
				//read identifiers from file
				String element = tokens.nextToken();
				identifiers_v.add(element);
				
				while(tokens.hasMoreElements()) {
					element = tokens.nextToken();
					
					// If there is no more elements -> it is the class
					if (!tokens.hasMoreElements())
						classes_v.add(element);
					else
						v.add(element);
				}
			}
			in_training.close();
			System.out.println("Training matrix readed from file."+"\n");
			
		} catch (IOException e) {
			System.out.println("ERROR READING FILES");
		}
	}

	private void createXML() {
		//create the different elements
		Element tdf = new Element("TDF");
		
			Element data = new Element("Data");
			Element labels = new Element("Labels");
			Element identifiers = new Element("Identifiers");
						
			Element matrixelement = new Element("Matrix");
			// Each inner Vector becomes one row element with one column child per feature, in file
			// order.
			for (int i = 0; i < training_matrix_v.size(); i++) {
				Element row = new Element("row");
				Vector v = (Vector) training_matrix_v.get(i);
				for(int j = 0; j < v.size(); j++) {
					Element column = new Element("column").setText(v.get(j).toString());
					row.addContent(column);
				}
				matrixelement.addContent(row);
			}
			data.addContent(matrixelement);
		tdf.addContent(data);
			
			matrixelement = new Element("Matrix");
			// Labels and Identifiers reuse the Matrix layout of Data, with exactly one column per
			// row.
			for (int i = 0; i < classes_v.size(); i++) {
				Element row = new Element("row");
				Element column = new Element("column").setText(classes_v.get(i).toString());
				row.addContent(column);
				matrixelement.addContent(row);
			}
			labels.addContent(matrixelement);
		tdf.addContent(labels);		
			
			matrixelement = new Element("Matrix");
			for (int i = 0; i < identifiers_v.size(); i++) {
				Element row = new Element("row");
				Element column = new Element("column").setText(identifiers_v.get(i).toString());
				row.addContent(column);
				matrixelement.addContent(row);
			}
			identifiers.addContent(matrixelement);
		tdf.addContent(identifiers);
			
		//Create an output of tdf
		XMLOutputter outputter = new XMLOutputter();
		Document d = new Document();
		d.addContent(tdf);
		String s = outputter.outputString(d);
		System.out.println(s);			
	}
}
