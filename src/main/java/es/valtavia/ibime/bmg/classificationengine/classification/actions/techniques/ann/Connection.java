package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ann;

public class Connection {
	/* Conexion entre dos neuronas de la red */
		Neuron in;
		Neuron out;
		double w;
		String id; //Id de la conexion
		String type; //tipo de conexion
		Connection(String id, String t, Neuron o, Neuron i, double p) {
			this.id=id;
			this.type=t;
			this.in=i;
			this.out=o;
			this.w=p;
		}
		void setValue(double p) {
			this.w=p;
		}

}
