/*
 * Reads and rewrites the server's XML files (users, saved results, image references and image
 * lists) through the asynchronous GreetingService, and builds the tabbed case forms of an
 * analysis. Every file format is a String array: the root tag, then the record tag, then the field
 * tags. leer and escribir both use it, so a row read from a file can be written back unchanged.
 * Calls are asynchronous, so each step that depends on a file runs inside the callback of that
 * file's read. The login name and password must be set through the setters before leerXML checks
 * them.
 */
package com.solrevan.client;

import com.solrevan.client.componentes.Utiles;
import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.solrevan.client.datos.Stock;
import com.solrevan.client.datos.TestData;
import com.solrevan.client.datos.nombreId;
import com.solrevan.client.interfaz.Interfaz_portada;
import com.solrevan.client.llamada.GreetingService;
import com.solrevan.client.llamada.GreetingServiceAsync;
import com.extjs.gxt.ui.client.data.BaseModelData;
import com.extjs.gxt.ui.client.data.ModelType;
import com.extjs.gxt.ui.client.data.XmlReader;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.StackPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acceso a los ficheros xml del servidor (usuarios, casos, referencias e
 * imágenes) mediante GreetingService, y solapas de los análisis.
 */
public class Acceso {

	/**
	 * Yes/no option list shared by many fields; the codes 0 and 1 become the int values that
	 * CaseBeanTPB receives.
	 */
	private static final String SI_NO = "0 No;1 Si";
	/**
	 * T1 and T2 signal intensity use the same three codes.
	 */
	private static final String INTENSIDAD = "1 Hipointensa;2 Isointensa;3 Hiperintensa";
	/*Campos del caso en el orden de CaseBeanTPB: etiqueta y codigos ("" = numero)*/
	private static final String[][] CAMPOS = {
		{"Edad (a&ntilde;os)", ""},
		{"Presentaci&oacute;n cl&iacute;nica", "1 Masa indolora;2 Masa dolorosa;3 Hallazgo incidental"},
		{"Localizaci&oacute;n", "1 Extremidad superior;2 Extremidad inferior;3 Tronco;4 Cabeza y cuello"},
		{"Tama&ntilde;o (cm)", ""},
		{"Forma", "1 Ovalada;2 Lobulada;3 Irregular"},
		{"Tractos hiperintensos en T1", SI_NO},
		{"Intensidad de se&ntilde;al en T1", INTENSIDAD},
		{"Intensidad de se&ntilde;al en T2", INTENSIDAD},
		{"M&aacute;rgenes", "1 Bien definidos;2 Mal definidos"},
		{"Homogeneidad", "1 Homogenea;2 Heterogenea"},
		{"Edema", SI_NO},
		{"Multiplicidad", SI_NO},
		{"Apariencia en diana", SI_NO},
		{"Dependencia", "1 Subcutanea;2 Intramuscular;3 Intermuscular"},
		{"Atrofia muscular", SI_NO},
		{"Calcificaci&oacute;n", SI_NO},
		{"Vasos", SI_NO},
		{"Hemorragia intratumoral", SI_NO},
		{"Grasa", SI_NO},
		{"Fibrosis", SI_NO},
		{"Relaci&oacute;n fascial", "1 Sin contacto;2 Contacto;3 Invasion"},
		{"Alteraci&oacute;n &oacute;sea", SI_NO},
		{"Car&aacute;cter de la lesi&oacute;n", "1 Solida;2 Quistica;3 Mixta"}};
	/**
	 * Used as both the item text and the value of the classifier ListBox; the chosen string is
	 * sent to the server and stored as clasificador.
	 */
	private static final String[] CLASIFICADORES = {"benign_malignant", "vascular_cystic_fat"};
	/**
	 * The field order fixes the column index of each row: here row[0] is passwordUser and row[1]
	 * is nombre, which comprovar_pass compares with the user name.
	 */
	private static final String[] USUARIOS = {"escritorios", "escritorio", "passwordUser", "nombre", "id"};
	/**
	 * Columns: 0 classifier, 1 joined field values, 2 to 4 the probabilities, labels and legends
	 * joined with ';', in the order fila_resultado writes them.
	 */
	private static final String[] RESULTADOS = {"resultados", "resultado", "clasificador", "campos", "probabilidades", "etiquetas", "leyendas"};
	/**
	 * Rows are a 1-based case number and an image file name.
	 */
	private static final String[] REFERENCIAS = {"refs", "ref", "caso", "imagen"};
	/**
	 * Column 0 (ruta) is the image file name inside the user's folder.
	 */
	private static final String[] IMAGENES = {"files", "file", "ruta", "id"};

	private final GreetingServiceAsync acc = GWT.create(GreetingService.class);
	/**
	 * Credentials used by leerXML; they stay null until the setters run.
	 */
	private String tb_log;
	private String tb_pass;

	/**
	 * Shared callback for writes and deletes; a false result only shows a message and nothing else
	 * is undone.
	 */
	private final AsyncCallback<Boolean> hecho = new AsyncCallback<Boolean>() {
		public void onFailure(Throwable caught) {
			Utiles.msj("Error", "El servidor no responde.");
		}
		public void onSuccess(Boolean result) {
			if (!result) {
				Utiles.msj("Error", "No se ha podido completar la operaci&oacute;n en el servidor");
			}
		}
	};

	/*Lee un fichero del servidor y pasa su contenido a leido*/
	private abstract class Lectura implements AsyncCallback<String> {
		/**
		 * Receives the file content; it is called only when the content is not null.
		 */
		abstract void leido(String xml);

		public void onSuccess(String result) {
			// A null result counts as a missing file, so the chain of dependent steps stops here.
			if (result == null) {
				Utiles.msj("Error", "No se ha cargado el archivo xml");
			} else {
				leido(result);
			}
		}
		public void onFailure(Throwable caught) {
			Utiles.msj("Error", "El servidor no responde.");
		}
	}

	public void setTb_log(String tb_log) {
		this.tb_log = tb_log;
	}

	public void setTb_pass(String tb_pass) {
		this.tb_pass = tb_pass;
	}

	/*Lee los registros de un xml: formato = raiz, registro, campos...*/
	private ArrayList<String[]> leer(String xml, String[] formato) {
		// Example: with REFERENCIAS the root is refs, the record is ref and the fields are caso
		// and imagen, so each record becomes a row of two strings.
		ModelType type = new ModelType();
		type.setRoot(formato[0]);
		type.setRecordName(formato[1]);
		for (int i = 2; i < formato.length; i++) {
			type.addField(formato[i]);
		}
		ArrayList<String[]> filas = new ArrayList<String[]>();
		ArrayList arr = (ArrayList) new XmlReader(type).read(null, xml);
		for (int i = 0; i < arr.size(); i++) {
			BaseModelData data = (BaseModelData) arr.get(i);
			// Row index j holds the field named format[j + 2], so rows have two fewer entries than
			// the format.
			String[] fila = new String[formato.length - 2];
			for (int j = 0; j < fila.length; j++) {
				fila[j] = data.get(formato[j + 2]);
			}
			filas.add(fila);
		}
		return filas;
	}

	/*Escribe los registros en un xml del mismo formato*/
	private void escribir(String ruta, String comentario, String[] formato, ArrayList<String[]> filas) {
		// The whole file is rebuilt as a single string and replaces the old one; with no rows only
		// the root open and close tags remain, on two lines.
		String datos = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		datos += "<!-- Configuracion de " + comentario + " -->\n";
		datos += "<" + formato[0] + ">\n";
		for (String[] fila : filas) {
			datos += "\t<" + formato[1] + ">\n";
			for (int j = 0; j < fila.length; j++) {
				datos += "\t\t<" + formato[j + 2] + ">" + fila[j] + "</" + formato[j + 2] + ">\n";
			}
			datos += "\t</" + formato[1] + ">\n";
		}
		datos += "</" + formato[0] + ">\n";
		escribirXML(ruta, datos);
	}

	/**
	 * Joins the items with ';' and adds no trailing separator: [45, 3, 1] gives "45;3;1", and an
	 * empty list gives "". parsear_resultados splits these strings again.
	 */
	private static String unir(List lista) {
		String s = "";
		for (int i = 0; i < lista.size(); i++) {
			s += (i == 0 ? "" : ";") + lista.get(i);
		}
		return s;
	}

	/**
	 * The result is reported only through hecho.
	 */
	public void escribirXML(String ruta, String datos) {
		acc.guardarEnFichero(ruta, datos, hecho);
	}

	public ArrayList<nombreId> parsear_usuarios(String xml) {
		ArrayList<nombreId> usuarios = new ArrayList<nombreId>();
		for (String[] u : leer(xml, USUARIOS)) {
			// Columns follow USUARIOS order: password, name, id.
			usuarios.add(new nombreId(u[0], u[1], u[2]));
		}
		return usuarios;
	}

	public ArrayList<ResultBeanTPB> parsear_resultados(String xml) {
		ArrayList<ResultBeanTPB> resultados = new ArrayList<ResultBeanTPB>();
		for (String[] r : leer(xml, RESULTADOS)) {
			ResultBeanTPB rb = new ResultBeanTPB();
			rb.setClasificador(r[0]);
			rb.setCampos(r[1]);
			// The probability split drops trailing empty entries, while labels and legends use
			// limit -1 so empty labels keep their place. For example "0.7;0.3" with "a;b" gives
			// two steps, each setting one probability, label and legend at the same index.
			String[] pr = r[2].split(";");
			String[] lb = r[3].split(";", -1);
			String[] lg = r[4].split(";", -1);
			for (int i = 0; i < pr.length; i++) {
				rb.setProbabilities(Double.parseDouble(pr[i]));
				rb.setLabels(lb[i]);
				rb.setLegends(lg[i]);
			}
			resultados.add(rb);
		}
		return resultados;
	}

	/*Comprueba en el servidor la contraseña del usuario (usuarios.xml llega al cliente sin ellas)*/
	private abstract class Comprobacion implements AsyncCallback<Boolean> {
		public void onFailure(Throwable caught) {
			Utiles.msj("Error", "El servidor no responde.");
		}
	}

	/*Entrar: abre los analisis del usuario si el nombre y la contraseña son correctos*/
	public void leerXML(String ruta) {
		// The server compares the stored name and password; on success an Analisis is opened for
		// that user name.
		acc.comprobarPassword(tb_log, tb_pass, new Comprobacion() {
			public void onSuccess(Boolean correcta) {
				if (correcta) {
					new Analisis(tb_log);
					return;
				}
				Utiles.msj("Error", "Usuario o contrase&ntilde;a incorrectos");
			}
		});
	}

	/*Eliminar cuenta: con la contraseña correcta borra config/usuario y su entrada en usuarios.xml*/
	public void comprovar_pass(final String usuario, final String pass, final DialogBox db) {
		// Order matters: the password is checked first, and only then is usuarios.xml read. If
		// either step fails, nothing is deleted.
		acc.comprobarPassword(usuario, pass, new Comprobacion() {
			public void onSuccess(Boolean correcta) {
				if (!correcta) {
					Utiles.msj("Error", "La contrase&ntilde;a no es correcta");
					return;
				}
				acc.leerFichero("config/usuarios.xml", new Lectura() {
					void leido(String xml) {
						ArrayList<String[]> resto = new ArrayList<String[]>();
						for (String[] u : leer(xml, USUARIOS)) {
							// Column 1 is the name, so every entry with this name is dropped and
							// the others keep their order.
							if (!u[1].equals(usuario)) {
								resto.add(u);
							}
						}
						// The folder deletion and the list rewrite are issued together, without
						// waiting for each other.
						acc.eliminarFichero("config/" + usuario, hecho);
						escribir("config/usuarios.xml", "escritorios", USUARIOS, resto);
						// The dialog closes and the cover page returns without waiting for the
						// server to confirm.
						db.hide();
						new Interfaz_portada();
					}
				});
			}
		});
	}

	/*Panel de solapas: una por resultado guardado en user.xml y una vacia*/
	public StackPanel analizar_xml(final String ruta) {
		// The panel is returned empty; its tabs are added later, once both reads finish.
		final StackPanel panel = new StackPanel();
		// The folder part of the path, up to and including the last '/': "config/u/user.xml" gives
		// "config/u/". ref.xml is read from the same folder.
		final String dir = ruta.substring(0, ruta.lastIndexOf('/') + 1);
		acc.leerFichero(ruta, new Lectura() {
			void leido(String xml) {
				final ArrayList<ResultBeanTPB> resultados = parsear_resultados(xml);
				// ref.xml is read after user.xml because the number of results sizes the array of
				// images.
				acc.leerFichero(dir + "ref.xml", new Lectura() {
					void leido(String refs) {
						String[] imagenes = new String[resultados.size()];
						for (String[] r : leer(refs, REFERENCIAS)) {
							// Case numbers start at 1, so case 1 fills index 0; a later ref for
							// the same case overwrites an earlier one.
							imagenes[Integer.parseInt(r[0]) - 1] = r[1];
						}
						for (int i = 0; i < resultados.size(); i++) {
							// Each saved result gets a read-only tab numbered from 1, with its
							// linked image or none.
							solapa(panel, i + 1, ruta, resultados, resultados.get(i), imagenes[i], false);
						}
						// A last empty tab, with case 0 so it is numbered n + 1, and opened
						// because mostrar is true.
						solapa(panel, 0, ruta, resultados, null, null, true);
					}
				});
			}
		});
		return panel;
	}

	/**
	 * Añade al panel la solapa del caso numero caso (0: el siguiente) con el
	 * formulario; si guardado no es null lo muestra con su resultado y la
	 * imagen vinculada. Al clasificar, user.xml guarda resultados y el nuevo.
	 */
	public void solapa(StackPanel panel, int caso, final String ruta, final ArrayList<ResultBeanTPB> resultados,
			ResultBeanTPB guardado, String imagen, boolean mostrar) {
		// Row 0 holds the classifier, rows 1 to CAMPOS.length the fields, and the last row the
		// button; 23 fields give 25 rows.
		final Grid form = new Grid(CAMPOS.length + 2, 2);
		final ListBox lb_clas = new ListBox();
		for (String c : CLASIFICADORES) {
			lb_clas.addItem(c);
		}
		form.setWidget(0, 0, new HTML("Clasificador"));
		form.setWidget(0, 1, lb_clas);
		final FocusWidget[] campos = new FocusWidget[CAMPOS.length];
		for (int i = 0; i < CAMPOS.length; i++) {
			// An empty code list means a free text field; this applies to age and size.
			if (CAMPOS[i][1].length() == 0) {
				campos[i] = new TextBox();
			} else {
				ListBox lb = new ListBox();
				for (String op : CAMPOS[i][1].split(";")) {
					// Each option is "code label": "2 Masa dolorosa" gives the value "2" and the
					// label "Masa dolorosa", so every code must be a single character.
					lb.addItem(op.substring(2), op.substring(0, 1));
				}
				campos[i] = lb;
			}
			form.setWidget(i + 1, 0, new HTML(CAMPOS[i][0]));
			form.setWidget(i + 1, 1, campos[i]);
		}
		// Layout: t_ext1 holds the form and t_ext2; t_ext2 holds the result table in cell 0 and an
		// optional image in cell 1. leer_imagenes_xml looks images up through this nesting.
		final Grid t_res = new Grid(1, 2);
		final Grid t_ext2 = new Grid(1, 2);
		t_ext2.setWidget(0, 0, t_res);
		t_ext2.getCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_TOP);
		Grid t_ext1 = new Grid(1, 2);
		t_ext1.setWidget(0, 0, form);
		t_ext1.setWidget(0, 1, t_ext2);
		t_ext1.getCellFormatter().setVerticalAlignment(0, 1, HasVerticalAlignment.ALIGN_TOP);

		form.setWidget(CAMPOS.length + 1, 1, new Button("Clasificar", new ClickHandler() {
			public void onClick(ClickEvent event) {
				final String[] v = new String[campos.length];
				// v keeps the text of every field for storage; c holds the parsed codes of list
				// fields only, and text fields leave 0 there.
				int[] c = new int[campos.length];
				for (int i = 0; i < campos.length; i++) {
					if (campos[i] instanceof TextBox) {
						v[i] = ((TextBox) campos[i]).getText().trim();
					} else {
						v[i] = ((ListBox) campos[i]).getSelectedValue();
						c[i] = Integer.parseInt(v[i]);
					}
				}
				try {
					// Only age and size are checked; an empty value also fails, and the stored
					// values stay as the trimmed strings.
					Double.parseDouble(v[0]);
					Double.parseDouble(v[3]);
				} catch (NumberFormatException e) {
					Utiles.msj("Error", "La edad y el tama&ntilde;o deben ser valores num&eacute;ricos");
					return;
				}
				final String clasificador = lb_clas.getSelectedValue();
				// The classifier, the age and size strings, and the int codes of the other fields,
				// in CAMPOS order.
				CaseBeanTPB cb = new CaseBeanTPB(clasificador, v[0], c[1], c[2], v[3], c[4], c[5], c[6], c[7],
						c[8], c[9], c[10], c[11], c[12], c[13], c[14], c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22]);
				acc.greetServer(cb, new AsyncCallback<ResultBeanTPB>() {
					public void onSuccess(ResultBeanTPB rb) {
						// The classifier and the joined field values are added so the new result
						// can be stored and shown like a saved one.
						rb.setClasificador(clasificador);
						ArrayList<String> valores = new ArrayList<String>();
						for (String s : v) {
							valores.add(s);
						}
						rb.setCampos(unir(valores));
						// Shows the result and disables the whole form, button included.
						mostrar_resultado(form, t_res, rb);
						ArrayList<String[]> filas = new ArrayList<String[]>();
						// resultados is null when the tab was built without saved results. The
						// file is rewritten in full, with the old rows first and the new row last.
						if (resultados != null) {
							for (ResultBeanTPB r : resultados) {
								filas.add(fila_resultado(r));
							}
						}
						filas.add(fila_resultado(rb));
						escribir(ruta, "usuario", RESULTADOS, filas);
					}
					public void onFailure(Throwable caught) {
						Utiles.msj("Error", "El servidor no responde.");
					}
				});
			}
		}));

		if (guardado != null) {
			seleccionar(lb_clas, guardado.getClasificador());
			// The stored values are split in CAMPOS order; text fields get the text and list
			// fields get the item with that code.
			String[] v = guardado.getCampos().split(";");
			for (int i = 0; i < campos.length; i++) {
				if (campos[i] instanceof TextBox) {
					((TextBox) campos[i]).setText(v[i]);
				} else {
					seleccionar((ListBox) campos[i], v[i]);
				}
			}
			mostrar_resultado(form, t_res, guardado);
			if (imagen != null) {
				// The image is read from the same folder as ruta and shown at 250 by 250 pixels.
				Image im = new Image(ruta.substring(0, ruta.lastIndexOf('/') + 1) + imagen);
				im.setPixelSize(250, 250);
				t_ext2.setWidget(0, 1, im);
			}
		}
		// Case 0 is numbered one past the existing tabs: after two saved tabs it is labelled "Caso
		// 3".
		panel.add(t_ext1, "Caso " + (caso == 0 ? panel.getWidgetCount() + 1 : caso));
		if (mostrar) {
			// The tab just added is the last one, so this opens it.
			panel.showStack(panel.getWidgetCount() - 1);
		}
	}

	private static void seleccionar(ListBox lb, String valor) {
		for (int i = 0; i < lb.getItemCount(); i++) {
			// Matches on item values, not labels; with no match the selection is unchanged, and
			// with several matches the last one wins.
			if (lb.getValue(i).equals(valor)) {
				lb.setSelectedIndex(i);
			}
		}
	}

	/*Muestra el resultado con TestData.getStocks y deja el formulario de solo lectura*/
	private static void mostrar_resultado(Grid form, Grid t_res, ResultBeanTPB rb) {
		List<Stock> stocks = TestData.getStocks(rb);
		// The result table gets one row per label and value pair.
		t_res.resizeRows(stocks.size());
		for (int i = 0; i < stocks.size(); i++) {
			t_res.setWidget(i, 0, new HTML(stocks.get(i).getEtiqueta()));
			t_res.setWidget(i, 1, new HTML(stocks.get(i).getValor()));
		}
		// Column 1 of every row holds a FocusWidget (a TextBox, a ListBox or the button), so the
		// whole form becomes read-only.
		for (int i = 0; i < form.getRowCount(); i++) {
			((FocusWidget) form.getWidget(i, 1)).setEnabled(false);
		}
	}

	private static String[] fila_resultado(ResultBeanTPB rb) {
		// Columns follow RESULTADOS order, with the lists joined so that parsear_resultados can
		// split them again.
		return new String[] {rb.getClasificador(), rb.getCampos(), unir(rb.getProbabilities()),
				unir(rb.getLabels()), unir(rb.getLegends())};
	}

	/*Las imagenes de img.xml, como las añade la subida de GettingStarted*/
	public void leer_imagenes_xml(final String usuario, final HorizontalPanel hp, final StackPanel panel) {
		// Each img.xml record adds a thumbnail: a radio button in group "color" and a close button
		// above a 100-pixel image.
		acc.leerFichero("config/" + usuario + "/img.xml", new Lectura() {
			void leido(String xml) {
				for (String[] f : leer(xml, IMAGENES)) {
					final Grid t_ext = new Grid(2, 1);
					Grid t_int = new Grid(1, 2);
					t_ext.getCellFormatter().setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_RIGHT);
					final Image image = new Image("config/" + usuario + "/" + f[0]);
					PushButton b_cerrar = new PushButton(new Image("solrevan/images/cancel-upld.gif"), new ClickHandler() {
						public void onClick(ClickEvent event) {
							// The file name is the last segment of the decoded image URL, so an
							// encoded name is deleted by its plain name.
							String[] nombre = URL.decode(image.getUrl()).split("/");
							borrar_imagen(usuario, nombre[nombre.length - 1]);
							t_ext.setVisible(false);
							//se quita la imagen de los casos que la tenian vinculada
							for (int j = 0; j < panel.getWidgetCount(); j++) {
								// Walks every tab through solapa's nesting: the tab is t_ext1, its
								// cell (0,1) is t_ext2, and that cell (0,1) is the image.
								Grid tp2 = (Grid) ((Grid) panel.getWidget(j)).getWidget(0, 1);
								Image imp = (Image) tp2.getWidget(0, 1);
								// Only tabs showing this same URL lose their image.
								if (imp != null && imp.getUrl().equals(image.getUrl())) {
									tp2.remove(imp);
								}
							}
						}
					});
					b_cerrar.setStyleName("vinculo_analisis");
					t_ext.setWidget(0, 0, t_int);
					t_ext.setWidget(1, 0, image);
					t_int.setWidget(0, 0, new RadioButton("color", ""));
					t_int.setWidget(0, 1, b_cerrar);
					image.setHeight("100px");
					image.setWidth("100px");
					hp.add(t_ext);
				}
			}
		});
	}

	/*Una casilla "Caso n" por cada resultado de user.xml*/
	public void leer_analisis_xml(String ruta, final VerticalPanel vp) {
		acc.leerFichero(ruta, new Lectura() {
			void leido(String xml) {
				for (int i = 0; i < parsear_resultados(xml).size(); i++) {
					// One checkbox per saved result, numbered from 1 like the tabs.
					vp.add(new CheckBox("Caso " + (i + 1)));
				}
			}
		});
	}

	/*ref.xml vincula la imagen a los casos dados (una imagen por caso)*/
	public void actualizar_referencias(final String ruta, final String imagen, final ArrayList<Integer> casos) {
		acc.leerFichero(ruta, new Lectura() {
			void leido(String xml) {
				// Any existing ref for the given cases is dropped, then one ref per case is added,
				// so each case keeps at most one image. Example: refs {1 a.png, 3 b.png}, casos
				// [1, 2] and imagen c.png give {3 b.png, 1 c.png, 2 c.png}.
				ArrayList<String[]> refs = new ArrayList<String[]>();
				for (String[] r : leer(xml, REFERENCIAS)) {
					if (!casos.contains(Integer.valueOf(r[0]))) {
						refs.add(r);
					}
				}
				for (Integer c : casos) {
					refs.add(new String[] {String.valueOf(c), imagen});
				}
				escribir(ruta, "referencias", REFERENCIAS, refs);
			}
		});
	}

	/*Borra la imagen del usuario y sus entradas en img.xml y ref.xml*/
	public void borrar_imagen(String usuario, final String nombre) {
		final String dir = "config/" + usuario + "/";
		// The file deletion and the two list rewrites are issued independently; each rewrite waits
		// only for its own read.
		acc.eliminarFichero(dir + nombre, hecho);
		acc.leerFichero(dir + "img.xml", new Lectura() {
			void leido(String xml) {
				ArrayList<String[]> files = new ArrayList<String[]>();
				for (String[] f : leer(xml, IMAGENES)) {
					if (!f[0].equals(nombre)) {
						files.add(f);
					}
				}
				escribir(dir + "img.xml", "imagenes", IMAGENES, files);
			}
		});
		acc.leerFichero(dir + "ref.xml", new Lectura() {
			void leido(String xml) {
				ArrayList<String[]> refs = new ArrayList<String[]>();
				for (String[] r : leer(xml, REFERENCIAS)) {
					// Refs to this image are removed, so no case shows it the next time the panel
					// is built.
					if (!r[1].equals(nombre)) {
						refs.add(r);
					}
				}
				escribir(dir + "ref.xml", "referencias", REFERENCIAS, refs);
			}
		});
	}
}
