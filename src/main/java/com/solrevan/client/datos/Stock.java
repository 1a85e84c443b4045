package com.solrevan.client.datos;

/**
 * Una fila (etiqueta, valor) del resultado de un clasificador.
 */
public class Stock {
	private String etiqueta;
	private String valor;

	public Stock(String etiqueta, String valor) {
		this.etiqueta = etiqueta;
		this.valor = valor;
	}
	public String getEtiqueta() {
		return etiqueta;
	}
	public String getValor() {
		return valor;
	}
}
