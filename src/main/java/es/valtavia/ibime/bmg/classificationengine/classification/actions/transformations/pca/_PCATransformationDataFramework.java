/*
 * Supplies PCATransformation.readData with the projection matrix and the mean subtracted from each
 * input.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.pca;

public interface _PCATransformationDataFramework {


        public String getID();
        public double[][] getTransformationMatrix();
        public double[] getTrainDataMean();
    
}
