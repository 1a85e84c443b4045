/*
 * Holds one user record parsed from usuarios.xml, in constructor order: password, name and
 * identifier. Each value is read back through its getter.
 */
package com.solrevan.client.datos;

/**
 * Un usuario de config/usuarios.xml: contraseña, nombre e identificador.
 */
public class nombreId {
	private String password;
	private String nombre;
	private String id;

	public nombreId(String password, String nombre, String id) {
		this.password = password;
		this.nombre = nombre;
		this.id = id;
	}
	public String getPassword() {
		return password;
	}
	public String getNombre() {
		return nombre;
	}
	public String getId() {
		return id;
	}
}
