/*
 * Reads the mean vector and the projection matrix for PCATransformation from the MeanTrainData and
 * MatrixTransformation children of root_element. Each child wraps a Matrix element. The getters
 * return null until readActionData has run.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.transformations.pca;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;

import org.jdom.Element;

public class PCATransformationXMLDataFramework extends ClassifierActionXMLDataFramework implements _PCATransformationDataFramework{

    private double[] trainDataMean;
    private double[][] transformationMatrix;

	public double[] getTrainDataMean(){

		return this.trainDataMean;        
	}

	public double[][] getTransformationMatrix(){

		return this.transformationMatrix;        
	}

    public void readActionData(){

        // JDOM's getChild returns null when the element is absent, which turns into a
        // NullPointerException on the lines below.
        Element elTrainDataMean = root_element.getChild("MeanTrainData");
        Element elTransformationMatrix = root_element.getChild("MatrixTransformation");
        
         
        // Only the first row is kept, so the mean must be stored as one row covering every input
        // position.
        this.trainDataMean=XMLFrameworkFunctions.readMatrix(elTrainDataMean.getChild("Matrix"))[0];
        this.transformationMatrix=XMLFrameworkFunctions.readMatrix(elTransformationMatrix.getChild("Matrix"));

    }

}
