/*
 * Browser test of the image dialog: it uploads two generated PNGs, links one to two saved cases
 * and checks the link survives a new login. It then deletes the linked image and checks that the
 * tab images, the file and both XML entries are gone while the other image remains.
 */
package com.solrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.support.ui.ExpectedConditions;

/** Imágenes: subir dos, vincular una a dos casos, que siga tras volver a entrar, y borrarla. */
public class ImagenesIT extends Navegador {

	void subir(String nombre, int rgb) throws Exception {
		// Sends a generated PNG of the given colour, then waits for a dialog thumbnail whose src
		// ends with the file name.
		w.until(ExpectedConditions.presenceOfElementLocated(By.cssSelector("input[type=file]")))
				.sendKeys(png(nombre, rgb).getPath());
		clic("Send");
		ver(".gwt-DialogBox img[src$='" + nombre + "']");
	}

	int enSolapas(String img) {
		// Counts the tab images with this file name, one per case showing it.
		return d.findElements(By.cssSelector("table.gwt-StackPanel img[src$='" + img + "']")).size();
	}

	@Test
	public void subirVincularYBorrar() throws Exception {
		String u = registrar();
		guardarCasos(u, 2);
		entrar(u, "clave123");
		solapas(3);
		clic("Imágenes");
		subir("rojo.png", 0xff0000);
		subir("verde.png", 0x00ff00);
		esperar("config/" + u + "/img.xml", "<ruta>verde.png</ruta>");
		assertTrue(leer("config/" + u + "/img.xml").contains("<ruta>rojo.png</ruta>"));
		// Picks the rojo.png thumbnail through the radio button in its table.
		d.findElement(By.xpath("//img[contains(@src,'rojo.png')]/ancestor::table[1]//input[@type='radio']")).click();
		for (String caso : new String[] {"Caso 1", "Caso 2"}) {
			w.until(ExpectedConditions.elementToBeClickable(By.xpath("//label[.='" + caso + "']"))).click();
		}
		clic("Vincular");
		w.until(x -> enSolapas("rojo.png") == 2);
		// Case 2 is the last ref written, with rojo.png.
		esperar("config/" + u + "/ref.xml", "<caso>2</caso>\n\t\t<imagen>rojo.png</imagen>");
		assertEquals(0, enSolapas("verde.png"));
		clic("Cerrar");
		clic("Cerrar sesión");
		entrar(u, "clave123");
		solapas(3);
		w.until(x -> enSolapas("rojo.png") == 2);
		clic("Imágenes");
		ver(".gwt-DialogBox img[src$='verde.png']");
		d.findElement(By.xpath("//img[contains(@src,'rojo.png')]/ancestor::table[1]//img[contains(@src,'cancel-upld')]")).click();
		w.until(x -> enSolapas("rojo.png") == 0);
		w.until(x -> !Files.exists(web.resolve("config/" + u + "/rojo.png")));
		hasta(() -> !leer("config/" + u + "/img.xml").contains("rojo") && !leer("config/" + u + "/ref.xml").contains("rojo"));
		// No copy of the upload is left in img/.
		assertFalse(Files.exists(web.resolve("img/rojo.png")));
		assertEquals(1, d.findElements(By.cssSelector(".gwt-DialogBox img[src$='verde.png']")).size());
	}
}
