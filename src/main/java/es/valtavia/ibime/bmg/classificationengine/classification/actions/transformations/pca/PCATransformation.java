/*
 * Projects an input vector onto a trained basis. readData copies the mean vector and projection
 * matrix into fields and must run before performAction. performAction subtracts the mean from the
 * parsed input, multiplies the resulting row vector by the matrix, and appends one output string
 * per matrix column. For example, input [3,5] with mean [1,1] and matrix [[1,0,2],[0,1,1]] gives
 * [2,4] and then output "2.0","4.0","8.0".
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.pca;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierAction;

public class PCATransformation extends ClassifierAction{
    
    private double[][] transformationMatrix;
    private double[] trainingDataMean;

    private _PCATransformationDataFramework PTDF;

    public void readData(){
        PTDF=(_PCATransformationDataFramework)dataFramework;        
        transformationMatrix = PTDF.getTransformationMatrix();
        trainingDataMean = PTDF.getTrainDataMean();
    }

    public void performAction(){

        //001 Operation: inputDifferenceWithTrainingDataMean=input-trainingDataMean
        //(subsctraction)
        double[] temp=new double[input.size()];
        for(int i=0; i<input.size(); i++){

            // Input elements must be numeric strings, and the mean must have at least as many
            // entries as the input.
            temp[i]=Double.parseDouble((String)input.get(i))-trainingDataMean[i];
        }

        //002 Operation: result=inputDifferenceWithTrainingMeanAVector*transformationMatrix
        
        //Inicialize result
        double[] result=new double[transformationMatrix[0].length];
        

        // The result has one slot per matrix column, so the output length is set by the matrix,
        // not by the input.
        for(int j=0; j<transformationMatrix[0].length; j++){
            
            result[j]=0;              
        }        
        
        
        for(int j=0; j<transformationMatrix[0].length; j++){

            // k runs over the matrix rows, so the input must have at least as many values as the
            // matrix has rows; any extra input values are ignored.
            for(int k=0; k<transformationMatrix.length; k++){

                // result[j] is the dot product of the centred input with column j, e.g. 2*2 + 4*1
                // = 8 for the third column above.
                result[j]+=temp[k]*transformationMatrix[k][j];
            }
        }

        //003 Operation: Fill the output data vector.
        for(int j=0; j<result.length; j++){
            
            this.output.addData(String.valueOf(result[j]));            
        }
    }

}
