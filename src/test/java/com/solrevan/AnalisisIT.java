/*
 * Browser tests of the analysis screen, each starting from a newly registered user whose files are
 * written directly on disk before login. They check that saved cases reopen read-only with their
 * values, result and image, that a new case needs numeric age and size and is appended to
 * user.xml, that deleting cases empties user.xml and ref.xml, and that deleting an account
 * requires the right password.
 */
package com.solrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/** Análisis guardados, nuevo análisis, eliminar casos y eliminar cuenta en Chromium. */
public class AnalisisIT extends Navegador {

	List<WebElement> cajas(WebElement solapa) {
		// Selects only the text inputs of the form in the row after the tab header, so index 0 is
		// age and index 1 is size.
		return solapa.findElements(By.xpath("ancestor::tr[1]/following-sibling::tr[1]//input[@type='text']"));
	}

	@Test
	public void analisisGuardados() throws Exception {
		String u = registrar();
		guardarCasos(u, 1);
		// Links case 1 to a.png, which is copied into the user folder so the image loads.
		escribir("config/" + u + "/ref.xml", "<refs><ref><caso>1</caso><imagen>a.png</imagen></ref></refs>");
		Files.copy(png("a.png", 0xff0000).toPath(), web.resolve("config/" + u + "/a.png"));
		entrar(u, "clave123");
		// One saved case plus the empty new tab gives two tabs.
		List<WebElement> s = solapas(2);
		assertEquals("Caso 2", s.get(1).getText());
		s.get(0).click();
		WebElement edad = cajas(s.get(0)).get(0);
		w.until(x -> edad.isDisplayed());
		assertEquals("45", edad.getAttribute("value"));
		// The saved value is restored and the form is disabled, as after classifying.
		assertFalse(edad.isEnabled());
		String texto = d.findElement(By.tagName("body")).getText();
		assertTrue(texto, texto.contains("Benigno vs. Maligno") && texto.contains("Benigno: 70.00%"));
		assertTrue(d.findElement(By.cssSelector("table.gwt-StackPanel img")).getAttribute("src").endsWith("config/" + u + "/a.png"));
		assertTrue(cajas(s.get(1)).get(0).isEnabled());
	}

	@Test
	public void nuevoAnalisisYEdadVacia() throws Exception {
		String u = registrar();
		entrar(u, "clave123");
		List<WebElement> caja = cajas(solapas(1).get(0));
		// Size is filled but age is left empty, so the numeric check rejects the case.
		caja.get(1).sendKeys("3.5");
		clic("Clasificar");
		assertTrue(error().contains("num"));
		clic("Nuevo Analisis");
		// The rejected attempt adds no tab.
		assertEquals(1, d.findElements(By.cssSelector("td.gwt-StackPanelItem")).size());
		caja.get(0).sendKeys("45");
		new Select(d.findElement(By.tagName("select"))).selectByVisibleText("vascular_cystic_fat");
		new Select(d.findElements(By.tagName("select")).get(1)).selectByVisibleText("Hallazgo incidental");
		clic("Clasificar");
		w.until(x -> x.findElement(By.tagName("body")).getText().contains("Resultado:"));
		String texto = d.findElement(By.tagName("body")).getText();
		assertTrue(texto, texto.contains("Vascular vs. Quistico vs. Graso"));
		esperar("config/" + u + "/user.xml", "<clasificador>vascular_cystic_fat</clasificador>");
		// Age 45, presentation code 3, location code 1 (the first option, left unchanged), then
		// size 3.5.
		assertTrue(leer("config/" + u + "/user.xml").contains("<campos>45;3;1;3.5;"));
		clic("Nuevo Analisis");
		assertTrue(cajas(solapas(2).get(1)).get(0).isDisplayed());
	}

	@Test
	public void eliminarCasos() throws Exception {
		String u = registrar();
		guardarCasos(u, 2);
		escribir("config/" + u + "/ref.xml", "<refs><ref><caso>1</caso><imagen>a.png</imagen></ref></refs>");
		entrar(u, "clave123");
		solapas(3);
		clic("Eliminar casos");
		clic("Aceptar");
		solapas(1);
		// Both files are rewritten with no records, leaving only the root tags.
		esperar("config/" + u + "/user.xml", "<resultados>\n</resultados>");
		esperar("config/" + u + "/ref.xml", "<refs>\n</refs>");
	}

	@Test
	public void eliminarCuenta() throws Exception {
		String u = registrar();
		entrar(u, "clave123");
		solapas(1);
		clic("Eliminar cuenta");
		WebElement pass = ver(".gwt-DialogBox input.gwt-PasswordTextBox");
		pass.sendKeys("clave124");
		clic("Aceptar");
		assertTrue(error().contains("no es correcta"));
		// A wrong password leaves the user folder in place.
		assertTrue(Files.exists(web.resolve("config/" + u)));
		pass.clear();
		pass.sendKeys("clave123");
		clic("Aceptar");
		boton("Registrarse");
		// Deleting the folder and rewriting usuarios.xml are asynchronous, so both are polled.
		w.until(x -> !Files.exists(web.resolve("config/" + u)));
		hasta(() -> !leer("config/usuarios.xml").contains(u));
	}
}
