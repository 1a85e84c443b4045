/*
 * Base for the browser tests. Once per test class it copies the packaged web app into a temporary
 * folder, starts jetty-runner on a free port as a child process serving that copy, and polls the
 * page until it answers. Before each test it opens a headless Chromium with its own profile folder
 * and loads the page. After each test it quits the browser and deletes the profile. After the
 * class it stops the server and deletes the copy and its log. Helpers wait on buttons, dialogs and
 * the server's files under `web`, and post GWT-RPC requests straight to the service.
 */
package com.solrevan;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Base de las pruebas en Chromium: sirve una copia de la aplicación web
 * empaquetada (target/solrevan) con jetty-runner, como la arranca el README,
 * y abre un Chromium sin ventana por prueba.
 */
public abstract class Navegador {
	/**
	 * These fields are static, so they are shared by every subclass in the same JVM; `usuarios` is
	 * never reset, which keeps generated user names distinct across test classes.
	 */
	static Process servidor;
	static Path web;
	static String url;
	static int usuarios;
	Path perfil;
	WebDriver d;
	WebDriverWait w;

	@BeforeClass
	public static void arrancar() throws Exception {
		// Both paths are made absolute because the server process runs with the temporary copy as
		// its working folder.
		Path origen = Paths.get(System.getProperty("webapp", "target/solrevan")).toAbsolutePath();
		String jetty = Paths.get(System.getProperty("jetty", "target/jetty-runner.jar")).toAbsolutePath().toString();
		web = Files.createTempDirectory("solrevan");
		// Files.walk gives each folder before its contents, so every directory exists before its
		// files are copied in. The root itself relativizes to "" and maps onto `web`;
		// REPLACE_EXISTING lets that copy land on the empty folder that was just created.
		try (Stream<Path> s = Files.walk(origen)) {
			for (Path p : (Iterable<Path>) s::iterator) {
				Files.copy(p, web.resolve(origen.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		int puerto;
		// Port 0 lets the system pick a free port. The socket is closed before jetty binds, so the
		// port is only known to be free at that moment.
		try (ServerSocket s = new ServerSocket(0)) {
			puerto = s.getLocalPort();
		}
		// Uses the test JVM's own java and serves "." from the copy. Server output and errors go
		// to a log file beside the copy.
		servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jetty, "--port", "" + puerto, ".")
				.directory(web.toFile()).redirectErrorStream(true).redirectOutput(new File(web + ".log")).start();
		url = "http://localhost:" + puerto + "/Solrevan.html";
		// Retries every 500 ms. The failure at i == 120, the 121st, is rethrown, so startup may
		// take about a minute.
		for (int i = 0; ; i++) {
			try {
				new URL(url).openStream().close();
				return;
			} catch (Exception e) {
				if (i == 120) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	@AfterClass
	public static void parar() throws Exception {
		// waitFor after destroy lets the process end before its folder is deleted.
		servidor.destroy();
		servidor.waitFor();
		borrar(web);
		new File(web + ".log").delete();
	}

	@Before
	public void abrir() throws Exception {
		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		// A fresh profile folder per test keeps cookies and sessions from passing between tests.
		perfil = Files.createTempDirectory("chromium");
		ChromeOptions o = new ChromeOptions();
		o.setBinary("/usr/bin/chromium");
		o.addArguments("--headless=new", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
				"--disable-component-update", "--disable-sync", "--no-first-run", "--window-size=1400,1400",
				"--user-data-dir=" + perfil);
		d = new ChromeDriver(o);
		w = new WebDriverWait(d, Duration.ofSeconds(30));
		d.get(url);
	}

	@After
	public void cerrar() throws Exception {
		d.quit();
		borrar(perfil);
	}

	/**
	 * In reverse path order, children sort before their parent, so files are deleted before their
	 * folders. Failed deletes return false and are ignored.
	 */
	static void borrar(Path p) throws Exception {
		try (Stream<Path> s = Files.walk(p)) {
			s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
	}

	/**
	 * The text is put into the XPath unescaped, so it must not contain a single quote. The wait
	 * gives up after the 30 seconds of `w`.
	 */
	WebElement boton(String texto) {
		return w.until(ExpectedConditions.elementToBeClickable(By.xpath("//button[normalize-space()='" + texto + "']")));
	}

	void clic(String texto) {
		boton(texto).click();
	}

	WebElement ver(String css) {
		return w.until(ExpectedConditions.visibilityOfElementLocated(By.cssSelector(css)));
	}

	/** Espera el diálogo de error de Utiles.msj, lo cierra y devuelve su texto. */
	String error() {
		WebElement db = w.until(ExpectedConditions.visibilityOfElementLocated(
				By.xpath("//div[contains(@class,'gwt-DialogBox')][.//div[@class='Caption' and .='Error']]")));
		String texto = db.getText();
		db.findElement(By.xpath(".//button[normalize-space()='Cerrar']")).click();
		// Waiting until the dialog is hidden keeps a later error() from finding this same dialog
		// again.
		w.until(ExpectedConditions.invisibilityOf(db));
		return texto;
	}

	String leer(String ruta) throws Exception {
		return new String(Files.readAllBytes(web.resolve(ruta)), "UTF-8");
	}

	/** Espera a que la condición (sobre los ficheros del servidor) se cumpla. */
	void hasta(Callable<Boolean> c) {
		// Any exception, such as a file that does not exist yet, counts as false, so the wait
		// keeps retrying until its timeout.
		w.until(x -> {
			try {
				return c.call();
			} catch (Exception e) {
				return false;
			}
		});
	}

	void esperar(String ruta, String texto) {
		hasta(() -> leer(ruta).contains(texto));
	}

	void escribir(String ruta, String datos) throws Exception {
		Files.write(web.resolve(ruta), datos.getBytes("UTF-8"));
	}

	/** Llama a GreetingService por GWT-RPC, como el cliente, con argumentos String; devuelve la respuesta. */
	String rpc(String metodo, String... args) throws Exception {
		String base = url.replace("Solrevan.html", "solrevan/");
		// Builds the string table: base, "0", interface, method, the String type, then each
		// argument. After it come the references 1–4, the argument count, one type reference 5 per
		// argument, and the values 6, 7 and so on. For example, rpc("leerFichero",
		// "config/usuarios.xml") declares 6 strings and ends with "|1|2|3|4|1|5|6|". Arguments
		// must not contain "|".
		String cuerpo = "7|0|" + (5 + args.length) + "|" + base + "|0|com.solrevan.client.llamada.GreetingService|" + metodo
				+ "|java.lang.String/2004016611|" + String.join("|", args) + "|1|2|3|4|" + args.length + "|";
		for (int i = 0; i < args.length; i++) {
			cuerpo += "5|";
		}
		for (int i = 0; i < args.length; i++) {
			cuerpo += (6 + i) + "|";
		}
		HttpURLConnection c = (HttpURLConnection) new URL(base + "greet").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/x-gwt-rpc; charset=utf-8");
		c.setRequestProperty("X-GWT-Permutation", "0");
		c.getOutputStream().write(cuerpo.getBytes("UTF-8"));
		// HttpURLConnection throws from getInputStream on an error status; otherwise the raw
		// response body is returned.
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Registra un usuario nuevo desde la portada y devuelve su nombre. */
	String registrar() {
		String u = "usuario" + (++usuarios);
		clic("Registrarse");
		ver("input.gwt-TextBox").sendKeys(u);
		// Both password fields, the password and its confirmation, get the same password.
		d.findElements(By.cssSelector("input.gwt-PasswordTextBox")).forEach(e -> e.sendKeys("clave123"));
		clic("Aceptar");
		// Waits for the landing page's Entrar button, then for the files the server writes for the
		// new user.
		boton("Entrar");
		esperar("config/" + u + "/img.xml", "<files>");
		esperar("config/usuarios.xml", u);
		return u;
	}

	void entrar(String u, String pass) {
		WebElement login = ver("input.gwt-TextBox");
		login.clear();
		login.sendKeys(u);
		WebElement p = d.findElement(By.cssSelector("input.gwt-PasswordTextBox"));
		p.clear();
		p.sendKeys(pass);
		clic("Entrar");
	}

	/** Guarda n casos clasificados en user.xml, como los escribe la solapa. */
	void guardarCasos(String u, int n) throws Exception {
		// One result with the 23 field values, two probabilities, labels and legends. It is
		// repeated n times inside `resultados`.
		String r = "<resultado><clasificador>benign_malignant</clasificador>"
				+ "<campos>45;1;2;3.5;1;0;1;1;1;1;0;0;0;1;0;0;0;0;0;0;1;0;1</campos><probabilidades>0.7;0.3</probabilidades>"
				+ "<etiquetas>1.0;2.0</etiquetas><leyendas>Benigno;Maligno</leyendas></resultado>";
		escribir("config/" + u + "/user.xml", "<resultados>" + r.repeat(n) + "</resultados>");
	}

	/** Las cabeceras de las solapas "Caso n", una vez cargadas n. */
	List<WebElement> solapas(int n) {
		return w.until(x -> {
			List<WebElement> l = x.findElements(By.cssSelector("td.gwt-StackPanelItem"));
			// Returning null keeps the wait going, so it returns only when exactly n tabs are
			// shown.
			return l.size() == n ? l : null;
		});
	}

	/** Un PNG pequeño generado al vuelo (en el perfil, que se borra tras la prueba). */
	File png(String nombre, int rgb) throws Exception {
		// An 8×8 image of one colour: index i sets pixel (i % 8, i / 8).
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64; i++) {
			img.setRGB(i % 8, i / 8, rgb);
		}
		File f = perfil.resolve(nombre).toFile();
		ImageIO.write(img, "png", f);
		return f;
	}
}
