package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.knn;

/**
 * Interface for data frameworks compatible with the KNN technique
 *
 */
public interface _KNNTechniqueDataFramework {

		/**
		 * Row i of TDF, TDF_labels and TDF_identifiers describes the same sample.
		 */
		public String getDistance();
		public int getK();
		public double[][] getTDF();
		public double[][] getTDF_labels();
		public String[][] getTDF_identifiers();

}
