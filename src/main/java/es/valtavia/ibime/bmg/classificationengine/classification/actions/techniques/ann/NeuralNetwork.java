package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.Step;

public class NeuralNetwork {
	/* Network con sus neuronas y conexiones */
		Neuron[] neuronas;
		Connection[] conex;
		private int nent=0; //neuronas de entrada
		private int nhid=0; //neuronas ocultas
		private int nsal=0; //neuronas de salida
		
		//Se introducen las neuronas y las conexiones (arrays) ademas de su tamaño en ese orden.
		public NeuralNetwork(String[][] neuron_matrix, int nneuronas, String[][] conn_matrix, int nconex) {
			// Slot 0 holds the bias neuron, and each unit is stored at the index given by its id.
			// Ids must therefore lie in 1..nneuronas, and a repeated id overwrites the earlier
			// unit.
			neuronas = new Neuron[nneuronas+1];
			conex = new Connection[nconex];
			neuronas[0]=new Neuron(0);//neurona bias id=0
			// Input units must take ids 1..nent and output units the highest ids, because
			// calculaSalidas and salida index by those positions.
			for(int i=0;i<nneuronas;i++)
			{   
			/* crear una neurona al leerla, el argumento le define la funcion que tendra dependiendo del tipo
			creadas sin conectarlas a otras (id,layer,function_type)*/
				if(neuron_matrix[i][1].compareTo("i")==0) {
					neuronas[Integer.parseInt(neuron_matrix[i][0])] = new Neuron(Integer.parseInt(neuron_matrix[i][0]));
					nent++;
				}//TYPE INPUT LAYER	
				if(neuron_matrix[i][1].compareTo("h")==0) {
					neuronas[Integer.parseInt(neuron_matrix[i][0])] = new Neuron(Integer.parseInt(neuron_matrix[i][0]),1,neuron_matrix[i][2],neuron_matrix[i][3]);
					nhid++;
				}//TYPE IS HIDDEN LAYER	
				if(neuron_matrix[i][1].compareTo("o")==0) {
					neuronas[Integer.parseInt(neuron_matrix[i][0])] = new Neuron(Integer.parseInt(neuron_matrix[i][0]),2,neuron_matrix[i][2],neuron_matrix[i][3]);
					nsal++;
				}//TYPE OUTPUT LAYER		
				if(neuron_matrix[i][3].compareTo("step")==0) {
					neuronas[Integer.parseInt(neuron_matrix[i][0])].umbral_step = Double.valueOf(neuron_matrix[i][4]);
					neuronas[Integer.parseInt(neuron_matrix[i][0])].func_sal = new Step(Double.valueOf(neuron_matrix[i][4]));
				} else {neuronas[Integer.parseInt(neuron_matrix[i][0])].umbral_step = -1.0;}
			}
			//Creamos las conexiones de forma individual, solo crea los objetos (p,in,out)
			for(int i=0;i<nconex;i++)
			{
				// The in column becomes the connection's out field (source), and the out column
				// becomes its in field (target).
				conex[i] = new Connection(conn_matrix[i][0],conn_matrix[i][1],neuronas[Integer.parseInt(conn_matrix[i][2])],neuronas[Integer.parseInt(conn_matrix[i][3])],Double.valueOf(conn_matrix[i][4]));
			}
			//Conectamos las neuronas
			conectaNeuronas();
		}
		
		
		public int numeroNeuronas() {
			return neuronas.length;
		}
		
		//Conecta las neuronas
		private void conectaNeuronas() {
			// Each neuron takes two passes: first count to size the arrays exactly, then fill
			// them. Neurons are matched by identity.
			for(int i=0;i<neuronas.length;i++)
			{
				Neuron[] temp_neuronsin=null;
				Neuron[] temp_neuronsout=null;
				int incounter=0; int outcounter=0;
				for(int j=0;j<conex.length;j++)
				{
					if(neuronas[i]==conex[j].out) outcounter++;
					if(neuronas[i]==conex[j].in) incounter++;
				}
				temp_neuronsin = new Neuron[incounter];
				Connection[] temp_connectionin = new Connection[incounter];
				temp_neuronsout = new Neuron[outcounter];
				Connection[] temp_connectionout = new Connection[outcounter];
				incounter=0;
				outcounter=0;
				// unitout gets the targets of connections leaving this neuron; unitin gets the
				// sources feeding it.
				for(int j=0;j<conex.length;j++)
				{
					if(neuronas[i]==conex[j].out) {temp_neuronsout[outcounter]=conex[j].in;temp_connectionout[outcounter++]=conex[j];}
					if(neuronas[i]==conex[j].in) {temp_neuronsin[incounter]=conex[j].out;temp_connectionin[incounter++]=conex[j];}
				}
				neuronas[i].conecta(temp_neuronsin,temp_neuronsout,temp_connectionin,temp_connectionout);
			}
		}
		
		/**
		 * Each step fires the neuron whose output was set in the previous step. With nent 2: i=0
		 * sets input 1 and fires the bias, i=1 sets input 2 and fires input 1, and input 2 fires
		 * after the loop. inputs needs at least nent entries.
		 */
		public void calculaSalidas(double[] inputs) {
			for(int i=0;i<nent;i++) {
				//Las neuronas bias tienen como salida 1 (la activacion simplemente tiene como argumento 1 multiplicado por el peso)
				neuronas[0].output=1.0;//neurona bias
				neuronas[i+1].output=inputs[i];//neuronas de entrada
				neuronas[i].actualizaSalida();
			}
			neuronas[nent].actualizaSalida();//ultima neurona de entrada
		}
		
		//Devuelve el vector de salida de la red neuronal
		public double[] salida(double[] inputs) {
			calculaSalidas(inputs);
			double[] tempout = new double[nsal];
			for(int i=0;i<nsal;i++)
			{
				// Output units are read from the last nsal slots in id order.
				tempout[i]=neuronas[neuronas.length-nsal+i].output;
				
			}
			return tempout;
		}
		
		/**
		 * Clears counters and activations but leaves outputs as they are.
		 */
		public void reset() {
			for(int i=0;i<neuronas.length;i++) {neuronas[i].reset();}
		}
}
