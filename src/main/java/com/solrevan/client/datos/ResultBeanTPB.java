package com.solrevan.client.datos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  Estructura de resultados para los clasificadores de lesiones de partes blandas
 *	indicando las probabilidades de cada clase y sus etiquetas		
 *
 */
public class ResultBeanTPB implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Vector de las probabilidades de resultados de la clasificación
	 */
	private ArrayList<Double> probabilities= new ArrayList<Double>();
	/**
	 * Etiqueta que asocia el resultado de la clasificación
	 */
	private ArrayList<String> labels= new ArrayList<String>();
	private ArrayList<String> legends= new ArrayList<String>();
	/**
	 * Nombre del clasificador
	 */
	private String clasificador=new String();
	/**
	 * Campos de clasificación del clasificador empleado
	 */
	private String campos=new String();
	/**
	 * Indica los campos de clasificación del clasificador
	 */
	public String getCampos() {
		return campos;
	}
	/**
	 * edita el campo clasificación del clasificador
	 */
	public void setCampos(String campos) {
		this.campos = campos;
	}
	/**
	 * Indica el nombre del clasificador
	 */
	public String getClasificador() {
		return clasificador;
	}
	/**
	 * Edita el valor del clasificador
	 */
	public void setClasificador(String clasificador) {
		this.clasificador = clasificador;
	}
	/**
	 * Constructor de clase
	 */
	public ResultBeanTPB(){
		
	}
	public ResultBeanTPB(String clasi,ArrayList<Double> pr, ArrayList<String> lb,  ArrayList<String> lg, String campos) {
			this.clasificador=clasi;
			this.campos=campos;
			for (int i=0;i<pr.size();i++){
				this.probabilities.add(pr.get(i));
				this.labels.add(lb.get(i));
				this.legends.add(lg.get(i));
			}
		}	
	/**
	 * Indica las leyendas de las etiquetas
	 */
	public ArrayList<String> getLegends() {
		return legends;
	}
	public void setLegends(String legend) {
		this.legends.add(legend);
	}
	/**
	 * Indica la probabilioad de respuesta
	 */
	public ArrayList<Double> getProbabilities() {
		return probabilities;
	}	
	public void setProbabilities(double probability) {
		this.probabilities.add(probability);
	}	
	/**
	 * Indica la etiqueta correspondiente a la salida de la probabilidad
	 */
	public ArrayList<String> getLabels() {
		return labels;
	}	
	public void setLabels(String label) {
		this.labels.add(label);
	}
}
