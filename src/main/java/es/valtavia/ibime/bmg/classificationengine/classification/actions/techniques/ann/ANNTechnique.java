/*
 * Classifies one input vector with a feed-forward network built from string tables supplied by the
 * data framework. readData copies the neuron and connection tables and the output function name,
 * so it must run before performAction. performAction parses the input strings to doubles, runs
 * them through NeuralNetwork, and applies softmax if asked. It then attaches an Answer feature
 * holding the winning index and the score of each output.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.Technique;

import java.util.Vector;

/* -----------------------------------------------------------------------------
 * Tecnica ANNTechnique
 * -----------------------------------------------------------------------------
 * Esta tecnica clasifica la entrada mediante una red neuronal leida del
 * dataframework (unidades y conexiones). Opcionalmente aplica softmax a las
 * salidas y devuelve la etiqueta de mayor salida junto con las probabilidades.
*/

public class ANNTechnique extends Technique
{
	_ANNTechniqueDataFramework ATDF;
	int nneuronas;
	int nconex;
	String[][] neuron_matrix;
	String[][] conn_matrix;
	String outputFunction;

	@Override
	protected void readData()
	{
		/* Leemos la red del framework */
		ATDF = (_ANNTechniqueDataFramework)dataFramework;
		this.nneuronas = ATDF.get_neuronN();
		this.nconex = ATDF.get_connectionN();
		this.neuron_matrix = ATDF.get_neuronMatrix();
		this.conn_matrix = ATDF.get_connMatrix();
		this.outputFunction = ATDF.getOutputFunction();
	}	

	@Override
	protected void performAction()
	{
		/* Creamos la red */
		NeuralNetwork N = new NeuralNetwork(neuron_matrix,nneuronas,conn_matrix,nconex);
		
		/* Leemos el test a clasificar de la entrada */
		double[] outputs;
		double[] test = new double[input.size()];
		for(int i=0;i<input.size();i++) {
			test[i] = Double.parseDouble((String)input.get(i));
		}
		// salida returns one value per output neuron, taken from the highest-numbered neurons.
		outputs = N.salida(test);
		double[] outputsLabels = new double[nneuronas];
		for(int i=1;i<=nneuronas;i++) {
			outputsLabels[i-1] = i;
		}
		// Only the exact string softmax triggers normalization; null or any other name keeps the
		// raw outputs.
		if(outputFunction != null) {
			if(outputFunction.compareTo("softmax") == 0) {
				outputs = softMax(outputs);
			}
		}

		/* Modificamos el objeto de respuesta */
		Feature f_Answer = new Feature("Answer");
		// Answer holds Label and a Probabilities child, which in turn holds Labels and a second
		// Probabilities node carrying the scores.
		Feature f_probs = new Feature("Probabilities");
		Feature f_probsProbs = new Feature("Probabilities");
		Vector vProbsProbs = new Vector();
		for(double d:outputs) {
			vProbsProbs.add(d);
		}
		f_probsProbs.setData(vProbsProbs);
		Feature f_probsLabels = new Feature("Labels");
		Vector vProbsLabels = new Vector();
		// Labels are 0-based output indices, the same numbering used for the index stored in
		// Label.
		for(int i=0;i<outputs.length;i++) {
			vProbsLabels.add(i);
		}
		f_probsLabels.setData(vProbsLabels);
		Feature f_Label = new Feature("Label");
		Vector vLabel = new Vector();
		double max = Double.NEGATIVE_INFINITY; int imax = 0;
		for(int i=0;i<outputs.length;i++) {
			// With >= the last of several equal maxima wins, e.g. outputs {0.4, 0.4} give index 1;
			// an empty output leaves 0.
			if(outputs[i] >= max) {
				max = outputs[i];
				imax = i;
			}
		}
		vLabel.add(imax);
		f_Label.setData(vLabel);
		f_Answer.addChild(f_Label);
		f_probs.addChild(f_probsLabels);
		f_probs.addChild(f_probsProbs);
		f_Answer.addChild(f_probs);
		output.addChild(f_Answer);
	}

	/**
	 * Each score becomes its exponential divided by the sum of all exponentials, so results are
	 * positive and add up to 1; e.g. {0, 0} gives {0.5, 0.5}.
	 */
	public static double[] softMax(double[] input) {
		double[] output = new double[input.length];
		double sumExp = 0.0;
		for(Double d:input) {
			sumExp += Math.exp(d);
		}
		for(int i=0;i<output.length;i++) {
			output[i] = Math.exp(input[i])/sumExp;
		}
		return output;
	}
}
