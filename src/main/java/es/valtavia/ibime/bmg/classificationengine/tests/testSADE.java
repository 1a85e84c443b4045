/*
 * Reads a case XML file and a method-description XML file into strings, then builds a Classifier
 * from the method text. It prints the result of classifying the case. Any exception along the way
 * is printed as a stack trace.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import es.valtavia.ibime.bmg.classificationengine.classification.Classifier;

import java.io.FileInputStream;

public class testSADE {

	public static void main(String[] args) {

		try {

			//Read input
			FileInputStream file = new FileInputStream("C:/Users/user1/Desktop/input.xml");			
			// The buffer is sized from available() and filled by a single read. new String decodes
			// the bytes with the platform default charset.
			byte b[] = new byte[file.available()];
			file.read(b);
			file.close();
			String input = new String(b);

			//Read methoddescription
			FileInputStream file2 = new FileInputStream("C:/Users/user1/Desktop/method.xml");			
			byte b2[] = new byte[file2.available()];
			file2.read(b2);
			file2.close();
			String method = new String(b2);
			
			//Create classifier
			Classifier classifier = new Classifier((Object) method);

			//Classify
			String result = classifier.classifyFromXMLString(input);
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	
	}
}
