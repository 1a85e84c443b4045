/*
 * Prints, for two sample ppm values, the 1-based table position from ppm2index beside the
 * proportional position from domainToIndex on the 7.1 to -2.7, 512-point axis.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.common;

public class UtilsBMGTest {
	public static void main(String[] args) {
		
		double ppm = 2.085;
		System.out.println(ppm);
		System.out.println("ppm2index:"+ UtilsBMG.ppm2index(ppm));
		System.out.println("domain2index:"+ UtilsBMG.domainToIndex(ppm, 7.1, -2.7, 512));
		System.out.println();
		
		
		double ppm2 =1.9349999999999998;
		System.out.println(ppm2);
		System.out.println("ppm2index:"+ UtilsBMG.ppm2index(ppm2));
		System.out.println("domain2index:"+ UtilsBMG.domainToIndex(ppm2, 7.1, -2.7, 512));
	}
}
