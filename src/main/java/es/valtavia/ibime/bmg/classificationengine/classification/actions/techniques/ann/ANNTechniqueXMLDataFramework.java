/*
 * Reads a neural network description from the action's XML element into string tables for
 * ANNTechnique. readActionData collects the Unit elements under Units and the Conn elements under
 * Connections, sizes the tables from their counts, and fills them through the two reader methods
 * using the iterators it prepares. It then reads the optional OutputFunction text. The getters
 * only return these tables and counts, so they hold data only after readActionData has run.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ANNTechniqueXMLDataFramework extends ClassifierActionXMLDataFramework implements _ANNTechniqueDataFramework
{
	private int nconn;				//number of conexions
	private int nneuronas;			//number of neurons
	private List<Element> units; 	//List of units type neural network
	private List<Element> conn; 	//List of conexions network type ANN
    private Element neurona;		//auxiliar
    private Element conexion; 		//auxiliar
    private Iterator<Element> n;
    private Iterator<Element> c;
    /**
     * Both tables use five columns; neuron rows fill the fifth column only for units with a step
     * output.
     */
    private int n_atrib = 5;
    private String[][] neuron_matrix;
    private String[][] conn_matrix;
    private String outputFunction = null;

	protected void readActionData()
	{
	    units = root_element.getChild("Units").getChildren("Unit");
	    nneuronas = units.size();
	    conn = root_element.getChild("Connections").getChildren("Conn");
	    nconn = conn.size();
	    n = units.iterator();
	    c = conn.iterator();
	    neuron_reader();
	    connection_reader();
	    try {
			// getChildText gives null when OutputFunction is absent; the fallback value none is
			// not matched by ANNTechnique, so neither case applies softmax.
			this.outputFunction = root_element.getChildText("OutputFunction");
	    } catch(Exception e) {
			this.outputFunction = "none";
	    }
	}

    private void neuron_reader() {
    	int i = 0;
    	neuron_matrix = new String[nneuronas][n_atrib];
		while(n.hasNext()) {
		    neurona = n.next();
		    // Row layout: id, unit type, activation function type, output function type, and the
		    // Step threshold text for step outputs, left null otherwise.
		    neuron_matrix[i][0] = neurona.getAttributeValue("id");
		    neuron_matrix[i][1] = neurona.getAttributeValue("utype");
		    neuron_matrix[i][2] = neurona.getChild("Actf").getAttributeValue("ftype");
		    neuron_matrix[i][3] = neurona.getChild("Outf").getAttributeValue("ftype");
		    if(neurona.getChild("Outf").getAttributeValue("ftype").compareTo("step") == 0) {
		    	neuron_matrix[i][4] = neurona.getChild("Outf").getChild("Step").getValue();
		    }
		    i++;
		}
    }

    private void connection_reader() {
        int i = 0;
        conn_matrix = new String[nconn][n_atrib];
        while(c.hasNext()) {
		    conexion = c.next();
		    // Row layout: id, connection type, source id, target id and weight, all kept as text
		    // and parsed later by NeuralNetwork.
		    conn_matrix[i][0] = conexion.getAttributeValue("id");
		    conn_matrix[i][1] = conexion.getAttributeValue("ctype");
		    conn_matrix[i][2] = conexion.getAttributeValue("in");
		    conn_matrix[i][3] = conexion.getAttributeValue("out");
		    conn_matrix[i][4] = conexion.getAttributeValue("w");
		    i++;
        }
    }
    
	public String[][] get_neuronMatrix()
	{
		return neuron_matrix;
	}

	public String[][] get_connMatrix()
	{
		return conn_matrix;
	}

	public int get_neuronN()
	{
		return nneuronas;
	}

	public int get_connectionN()
	{
		return nconn;
	}
	
	public String getOutputFunction() {
		return outputFunction;
	}
}
