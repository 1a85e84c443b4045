/*
 * Browser tests of the landing page and accounts. They check that the header and footer images
 * load and that each menu entry shows its text. They register a user and check the files written,
 * and that a taken name is refused without storing anything or exposing the password. They check
 * that file RPCs aimed outside config leave files untouched, that a wrong password fails and the
 * right one opens the analysis view, and that logging out returns to the landing page.
 */
package com.solrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;

/** Portada, registro, entrar y cerrar sesión en Chromium. */
public class PortadaIT extends Navegador {

	@Test
	public void portadaConMenu() {
		for (String img : new String[] {"titol.png", "pie2.png"}) {
			Object ancho = ((JavascriptExecutor) d).executeScript("return arguments[0].naturalWidth",
					ver("img[src$='" + img + "']"));
			// naturalWidth is 0 when the image did not load.
			assertTrue(img, ((Number) ancho).intValue() > 0);
		}
		String[][] menu = {{"Qué es Solrevan?", "sistema de ayuda a la decisión clínica"},
				{"Clasificadores", "vascular, quística o de grasa"}, {"Enlaces", "Enlaces de interés"},
				{"Contacto", "Información de contacto"}, {"Home", "servicio web de ayuda a la decisión"}};
		for (String[] m : menu) {
			clic(m[0]);
			assertTrue(m[0], d.findElement(By.tagName("body")).getText().contains(m[1]));
		}
	}

	@Test
	public void registroYNombreOcupado() throws Exception {
		String u = registrar();
		assertTrue(leer("config/usuarios.xml").contains("<nombre>" + u + "</nombre>"));
		esperar("config/" + u + "/user.xml", "<resultados>");
		esperar("config/" + u + "/ref.xml", "<refs>");
		clic("Registrarse");
		ver("input.gwt-TextBox").sendKeys(u);
		d.findElements(By.cssSelector("input.gwt-PasswordTextBox")).forEach(e -> e.sendKeys("otraclave1"));
		clic("Aceptar");
		assertTrue(error().contains("ya existe"));
		String usuarios = leer("config/usuarios.xml");
		// The first and last positions match only when the name occurs once in the file.
		assertEquals(usuarios.indexOf(u), usuarios.lastIndexOf(u));
		assertFalse(usuarios.contains("clave123"));
		String leido = rpc("leerFichero", "config/usuarios.xml");
		// The copy returned through leerFichero must show the name but neither the password nor
		// the text pbkdf2.
		assertTrue(leido, leido.contains(u) && !leido.contains("clave123") && !leido.contains("pbkdf2"));
	}

	@Test
	public void ficherosSoloEnConfig() throws Exception {
		String html = leer("Solrevan.html");
		assertFalse(rpc("leerFichero", "Solrevan.html").contains("SOLREVAN online"));
		// Each call names a path outside config; the checks below expect none of them to take
		// effect.
		rpc("guardarEnFichero", "Solrevan.html", "x");
		rpc("eliminarFichero", "WEB-INF/web.xml");
		rpc("crearDirectorio", "nueva");
		escribir("fuera.png", "png");
		// config/otro exists so that only the source of ubicarfichero lies outside config.
		Files.createDirectory(web.resolve("config/otro"));
		rpc("ubicarfichero", "fuera.png", "fuera.png", "otro");
		assertEquals(html, leer("Solrevan.html"));
		assertTrue(Files.exists(web.resolve("WEB-INF/web.xml")) && Files.exists(web.resolve("fuera.png")));
		assertFalse(Files.exists(web.resolve("nueva")));
	}

	@Test
	public void entrarConClaveMalaYBuena() {
		String u = registrar();
		// The password differs from the one registrar set by one character.
		entrar(u, "clave124");
		assertTrue(error().contains("incorrectos"));
		entrar(u, "clave123");
		// After a good login the Nuevo Analisis button and exactly one case tab appear.
		boton("Nuevo Analisis");
		solapas(1);
		assertTrue(d.findElement(By.tagName("body")).getText().contains(u));
	}

	@Test
	public void cerrarSesion() {
		entrar(registrar(), "clave123");
		clic("Cerrar sesión");
		boton("Registrarse");
		boton("Entrar");
	}
}
