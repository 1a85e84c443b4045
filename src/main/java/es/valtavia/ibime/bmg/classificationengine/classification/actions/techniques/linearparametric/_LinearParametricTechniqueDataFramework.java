/*
 * Getters read once by LinearParametricTechnique.readData, which later uses only the [0][0] entry
 * of getLogDetSigma.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.linearparametric;

public interface _LinearParametricTechniqueDataFramework{
    
    public double[] getPriors();
    public double[][] getMu();
    public double[][] getLogDetSigma();
    public double[][] getInvR();

}
