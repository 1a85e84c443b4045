/*
 * Client-side counterpart of GreetingService: one method for each synchronous method, with the
 * same arguments and an AsyncCallback added last that receives the result. GettingStarted gets an
 * instance through GWT.create(GreetingService.class) and calls leerFichero only inside the success
 * callback of ubicarfichero.
 */
package com.solrevan.client.llamada;

import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * The async counterpart of <code>GreetingService</code>.
 */
public interface GreetingServiceAsync 
{
  public void greetServer(CaseBeanTPB cb,  AsyncCallback<ResultBeanTPB> callback);
  public void leerFichero(String ruta, AsyncCallback<String> callback);
  public void guardarEnFichero(String ruta,String contenido, AsyncCallback<Boolean> callback);
  public void ubicarfichero(String ruta,String nombre,String usuario, AsyncCallback<Boolean> callback);
  public void eliminarFichero(String ruta, AsyncCallback<Boolean> callback);
  public void crearDirectorio(String ruta, AsyncCallback<Boolean> callback);
  public void comprobarPassword(String usuario,String pass, AsyncCallback<Boolean> callback);
  
}
