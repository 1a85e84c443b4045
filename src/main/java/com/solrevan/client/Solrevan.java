package com.solrevan.client;

import com.solrevan.client.interfaz.Interfaz_portada;
import com.google.gwt.core.client.EntryPoint;

/*
 * Punto de entrada: se carga la clase Interfaz_portada.
 */
public class Solrevan implements EntryPoint {
	
	public void onModuleLoad() {		
		
		new Interfaz_portada();		
	}
}
