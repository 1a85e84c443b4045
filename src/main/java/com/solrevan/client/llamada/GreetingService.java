/*
 * Synchronous RPC interface that GWT serves at the relative path "greet". Each method has a
 * matching method in GreetingServiceAsync, where the return type becomes the callback's type.
 */
package com.solrevan.client.llamada;

import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * The client side stub for the RPC service.
 */
@RemoteServiceRelativePath("greet")
public interface GreetingService extends RemoteService {
  ResultBeanTPB greetServer(CaseBeanTPB cb);
  String leerFichero(String ruta);
  Boolean guardarEnFichero(String ruta,String contenido);
  /**
   * GettingStarted calls this after an upload with "img/" plus the file name, the bare name and
   * the user.
   */
  Boolean ubicarfichero(String ruta,String nombre,String usuario);
  Boolean crearDirectorio(String ruta);
  Boolean eliminarFichero(String ruta);
  Boolean comprobarPassword(String usuario,String pass);
}
