/*
 * Reads two space-separated numeric files into the public LET and SET matrices while the object is
 * being constructed; main only creates one instance. The first token of each line is an
 * identifier, which is collected for LET lines only. The remaining tokens are parsed as doubles,
 * and the final token of every row is dropped.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class TestLDA_LETSET {

	/**
	 * The width comes from the first row. A longer later row overruns the array, and a shorter one
	 * leaves trailing zeros.
	 */
	public double[][] LET;
	public double[][] SET;
	
	public static void main(String[] args) {
		new TestLDA_LETSET();
	}
	
	public TestLDA_LETSET() {
		File LETfile = new File("C:/corpusLE.agmmas.190");
		File SETfile = new File("C:/corpusSE.agmmas.190");
		Vector LETprepr = new Vector();
		Vector SETprepr = new Vector();
		Vector LETSETident_v = new Vector();
		try {
			
			BufferedReader in_LET = new BufferedReader(new FileReader(LETfile));
			BufferedReader in_SET = new BufferedReader(new FileReader(SETfile));
			String s1;
			while ((s1 = in_LET.readLine()) != null) {
				StringTokenizer tokens1 = new StringTokenizer(s1, " ");

				Vector v = new Vector();
				LETprepr.add(v);
				//read identifiers from file
				String element = tokens1.nextToken();
				LETSETident_v.add(element);
				
				while(tokens1.hasMoreElements()) {
					element = tokens1.nextToken();
					
					v.add(element);
				}
			}
			String s2;
			while ((s2 = in_SET.readLine()) != null) {
				StringTokenizer tokens2 = new StringTokenizer(s2, " ");

				Vector v = new Vector();
				// The SET identifier is read and thrown away, so SET rows line up with LET rows
				// only by line order.
				String element = tokens2.nextToken(); //no se controla si es correspondiente al identificador de LET
				SETprepr.add(v);
				while(tokens2.hasMoreElements()) {
					element = tokens2.nextToken();
					
					v.add(element);
				}
			}
			in_LET.close();
			in_SET.close();
			//collect the identifiers, then fill LET and SET without their last column
			String[] LETSETident = new String[LETSETident_v.size()];
			for(int i=0;i<LETSETident_v.size();i++) {
				LETSETident[i]=LETSETident_v.get(i).toString();
			}
			// Example: a first line "id 1 2 3 c" leaves a four-token row vector, so LET gets three
			// columns holding 1, 2 and 3. An empty file makes get(0) throw, and a non-numeric
			// value throws NumberFormatException. Neither is an IOException, so both escape the
			// constructor.
			LET = new double[LETprepr.size()][((Vector)LETprepr.get(0)).size()-1];
			for(int i=0; i<LETprepr.size(); i++){
				for(int j=0;j<((Vector)LETprepr.get(i)).size()-1;j++){
					LET[i][j]=Double.parseDouble(((Vector)LETprepr.get(i)).get(j).toString());					
				}
			}
			SET = new double[SETprepr.size()][((Vector)SETprepr.get(0)).size()-1];
			for(int i=0; i<SETprepr.size(); i++){
				for(int j=0;j<((Vector)SETprepr.get(i)).size()-1;j++){
					SET[i][j]=Double.parseDouble(((Vector)SETprepr.get(i)).get(j).toString());					
				}
			}
		}catch (IOException e) {
			System.out.println("ERROR READING FILES");
		}
	
	}	
}
