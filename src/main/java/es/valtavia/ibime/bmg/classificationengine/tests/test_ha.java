/*
 * Reads an input XML file into a string and passes it to a new LocalClassificationServer, printing
 * start and finish markers around the call. The last message points to an output directory.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import es.valtavia.ibime.bmg.classificationengine.classification.LocalClassificationServer;

import java.io.FileInputStream;

public class test_ha {

	public static void main(String[] args) {

		try {

			//Read input
			FileInputStream file = new FileInputStream("C:/Input/input_prueba_I0001_mm.xml");			
			byte b[] = new byte[file.available()];
			file.read(b);
			file.close();
			String inputxml = new String(b);

			System.out.println("STARTING");
			
			LocalClassificationServer CS = new LocalClassificationServer();
  			// The string returned by classify is not used here.
  			CS.classify(inputxml);
			System.out.println("FINISHED");
			System.out.println("Output en C:/Output");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
