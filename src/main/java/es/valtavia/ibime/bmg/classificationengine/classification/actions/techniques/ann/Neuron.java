package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.ActF;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.Ident;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.Log;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.Step;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann.functions.TanH;

/**
 * Push-based unit: it computes its output once every incoming neuron has delivered, then pushes
 * weighted values onward. A neuron on a cycle never receives all its inputs.
 */
public class Neuron {
	/* Neurona aplicando su propia funcion de activacion */
	float total;
	int id;
	int layer;
	public char function_type;
	public Neuron[] unitin; //neuronas que forman la entrada
	public Neuron[] unitout; //neuronas hacia donde va la salida
	public Connection[] connin;
	public Connection[] connout;
	public double output;
	public double umbral_step;
	protected double error;
	protected double in;
	ActF func_ent;
	ActF func_sal;
	private boolean f_sal=false;

	boolean finished=false;
	private double activation=0;
	int counter=0; //Para ver que neuronas han calculado su activacion
	/**
	 * Bias and input units use identity functions and have no incoming units. Their output is set
	 * directly by the network.
	 */
	Neuron(int i) { //constructor de neuronas bias o de entrada
		this.id=i;
		this.layer=0;
		func_ent=new Ident();
		func_sal=new Ident(); //Funcion identidad
		finished = true;
	}
	
	/**
	 * ent must be ident, tansig or logsig; any other name leaves func_ent unset. An unknown sal
	 * name leaves f_sal false, so only the activation function applies.
	 */
	Neuron(int i, int l, String ent, String sal) { //neuronas con sus propias caracteristicas(funciones)
		this.id=i;
		this.layer=l;
		if(ent.compareTo("ident")==0) {func_ent = new Ident();} //id aplica la funcion identidad a la entrada
		else if(ent.compareTo("tansig")==0) {func_ent = new TanH();} //tansig aplica la funcion tangente hiperbolica a la entrada
		else if(ent.compareTo("logsig")==0) {func_ent = new Log();} //logsig aplica la funcion logaritmica a la entrada
		if(sal.compareTo("ident")==0) {f_sal=true; func_sal = new Ident();} //id aplica la funcion identidad a la salida
		else if(sal.compareTo("tansig")==0) {f_sal=true; func_sal = new TanH();} //tansig aplica la funcion tangente hiperbolica a la salida
		else if(sal.compareTo("logsig")==0) {f_sal=true; func_sal = new Log();} //logsig aplica la funcion logaritmica a la salida
		else if(sal.compareTo("step")==0) {f_sal=true; func_sal = new Step(umbral_step);} //step aplica la funcion step a la salida
	}

	void conecta(Neuron[] in, Neuron[] out, Connection[] cin, Connection[] cout) { //conecta la neurona al resto de neuronas de la red
		this.unitin=in;
		this.unitout=out;
		this.connin=cin;
		this.connout=cout;
	}
	public double get_entrada() { //devuelve el valor de entrada
		return in;
	}
	public double get_salida() { //devuelve el valor de salida 
		return output;
	}
	public void receptor(double input) { //Hace la suma acumulativa de las entradas provenientes de las neuronas 
		counter++; //se suma 1 al numero de neuronas que han calculado su activacion
		activation+= input; //se le suma a la activacion los inputs provenientes de la multiplicacion de sus neuronas origen por su peso correspondiente
		// Fires only when the count equals the number of incoming units exactly. Without reset() a
		// second pass overshoots that number and never fires.
		if(counter==this.unitin.length) { //si son iguales el numero de activaciones con el numero total de neuronas de entrada
			output=func_ent.funcion(activation); //se calcula la salida mediante la funcion de entrada
			if(f_sal) {output = func_sal.funcion(output);} //si se tiene funcion de salida se le aplica a la salida para mapear
			actualizaSalida(); //se calculan la activacion para las neuronas siguientes
		}
	}
	public void actualizaSalida() { //se calculan la activacion para las neuronas siguientes
		for(int i=0;i<unitout.length;i++) {
			// connout[i] is the connection to unitout[i]; both arrays are filled in the same
			// order.
			unitout[i].receptor(output*connout[i].w); //multiplicamos la activacion de la neurona por el peso de la conexion hacia la neurona siguiente
		}
	}
	public void reset() {counter=0;activation=0;}

}
