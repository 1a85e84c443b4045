/*
 * Builds the signed-in user's main screen from a toolbar of five action buttons and the tabbed
 * StackPanel returned by Acceso.analizar_xml for the user's config/<usuario>/user.xml path. The
 * handlers capture user and panel as finals, so each action works on the same panel instance that
 * sits on the page. New analysis reads the XML through the async GreetingService and refills tab
 * 0. Deleting cases rewrites both user.xml and ref.xml with empty roots and rebuilds the page. The
 * constructor ends by replacing everything in the RootPanel with the toolbar and the panel.
 */
package com.solrevan.client;

import com.solrevan.client.componentes.Utiles;
import com.solrevan.client.datos.ResultBeanTPB;
import com.solrevan.client.interfaz.Interfaz_portada;
import com.solrevan.client.llamada.GettingStarted;
import com.solrevan.client.llamada.GreetingService;
import com.solrevan.client.llamada.GreetingServiceAsync;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.StackPanel;

import java.util.ArrayList;

public class Analisis {

	public Analisis(String usuario){

		// Relative path used for every read and write of this user's results; for usuario "u1" it
		// becomes "config/u1/user.xml".
		final String user =	"config/"+usuario+"/user.xml";
		
		Acceso acceso = new Acceso();
		
		/*Metodo que analiza el Xml y crea un
		 * panel de solapas con los analisis 
		 * los rellena y los devuelve.
		 */
		final StackPanel panel = acceso.analizar_xml(user);
	
		final HorizontalPanel hPanel = new HorizontalPanel();
		hPanel.setSpacing(5);
		hPanel.addStyleName("borde_base");
		
		Button b_nuevo = new Button("Nuevo Analisis", new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {

				// Walks a fixed nesting inside the last stack tab: that tab must be a Grid whose
				// cell (0,1) holds a Grid whose cell (0,0) holds another Grid. Any other layout
				// makes a cast throw ClassCastException, and an empty stack asks for index -1.
				Grid t_ext1 = (Grid)panel.getWidget(panel.getWidgetCount()-1);
				Grid t_ext2 = (Grid)t_ext1.getWidget(0, 1);
				Grid t_ext3 = (Grid)t_ext2.getWidget(0, 0);
				
				//Aki faig la coprovacio per a que no se'm fique dos
				//cops de seguit
				if(t_ext3.getWidget(0, 0)==null){
										
					return;
				}
				
				// GWT.create builds the async RPC proxy; the reply arrives later, after onClick
				// has already returned.
				final GreetingServiceAsync acc= GWT.create(GreetingService.class);
				
				acc.leerFichero(user, new AsyncCallback<String>() {

					@Override
					public void onSuccess(String result) {
						
						// A null body from leerFichero counts as a failed load, separate from
						// onFailure, which covers the call itself failing.
						if(result==null){
							Utiles.msj("Error", "No se ha cargado el archivo xml");
						}else{

							Acceso acceso = new Acceso();	
							// The fetched XML text is parsed into result beans, which solapa then
							// uses to refill tab index 0 of the shared panel.
							ArrayList<ResultBeanTPB> array_XML_result = acceso.parsear_resultados(result);
							/*Metodo para rellenar una solapa*/
							acceso.solapa(panel, 0, user, array_XML_result, null, null, true);
						}
						
					}
					@Override
					public void onFailure(Throwable caught) {
						Utiles.msj("Error", "El servidor no responde.");
					}
				});
				
			}
		});
		
		// Button labels are HTML, so the entity renders as an accented letter.
		Button b_imagen = new Button("Im&aacute;genes", new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				//Anem a agregar les imatges a cada categoria
				final DialogBox db = new DialogBox();
				new GettingStarted(db,user,panel);
				db.setText("Panel Imagen");
				db.setGlassEnabled(true);
				db.setAnimationEnabled(true);
				db.center();
				db.show();		
				
			}
		});
		
		Button b_eliminar = new Button("Eliminar casos", new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				final DialogBox del = new DialogBox();
				Grid vpbox = new Grid(2,1);
				final Grid hpbox = new Grid(1,2);
				Utiles u = new Utiles();
				Button b_acept = new Button(u.f("Aceptar"), new ClickHandler() {
					
					@Override
					public void onClick(ClickEvent event) {

						// The dialog is hidden first, then the page is rebuilt: RootPanel is
						// cleared, and the toolbar and the emptied panel are put back at the same
						// positions the constructor used.
						del.hide();
						
						// Minimal user.xml with an empty resultados root, overwriting every stored
						// analysis.
						String datos = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
						datos += "<!-- Configuracion de usuario -->\n";
						datos += "<resultados>\n";
						datos += "</resultados>\n";
						
						RootPanel.get().clear();
						RootPanel.get().add(hPanel,30,20);
						// Removing from the last index down keeps the remaining indices valid;
						// going upward would skip every other tab as the widgets shift left.
						for (int i = panel.getWidgetCount()-1; i >= 0; --i) {
							panel.remove(i);
						}
						RootPanel.get().add(panel,30,70);
						
						Acceso ac = new Acceso();
						ac.escribirXML(user, datos);
						
						// The same variable is reused for ref.xml, which is reset to an empty refs
						// root.
						datos = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
						datos += "<!-- Configuracion de referencias -->\n";
						datos += "<refs>\n";
						datos += "</refs>\n";

						ac.escribirXML("config/"+usuario+"/ref.xml", datos);
						// Tab 0 is rebuilt through solapa with no result list, on a panel that had
						// every tab removed above.
						ac.solapa(panel, 0, user, null, null, null, true);
					}
				});
				Button b_can = new Button(u.f("Cancelar"), new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						del.hide();
						
					}
				});
				
				HTMLTable.CellFormatter cellFormatter = vpbox.getCellFormatter();
				// Centers row 1, the row that holds the Aceptar/Cancelar pair.
				cellFormatter.setHorizontalAlignment(1, 0, HasHorizontalAlignment.ALIGN_CENTER);
								
				hpbox.setCellSpacing(5);
				hpbox.setWidget(0, 0, b_acept);
				hpbox.setWidget(0, 1, b_can);
				
				vpbox.setCellSpacing(5);
				vpbox.setWidget(0, 0, new HTML("&iquest;Seguro que quiere borrar todos los an&aacute;lisis?"));
				vpbox.setWidget(1, 0,hpbox);
				del.setText("Advertencia");
				del.add(vpbox);
				del.setGlassEnabled(true);
				del.setAnimationEnabled(true);
				del.center();
				del.show();
			}
		});
		
		Button b_cerrar = new Button("Cerrar sesi&oacute;n", new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				new Interfaz_portada();
			}
		});
		
		Button b_eliminar_pag = new Button("Eliminar cuenta", new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				final DialogBox db = new DialogBox();
				db.setText("Eliminar cuenta");
				
				Grid tbase = new Grid(4,1);
				
				// Declared final so the Aceptar handler can read its text at click time.
				final PasswordTextBox pass =new PasswordTextBox();
				
				Utiles u = new Utiles();
				Button b_ac =new Button(u.f("Aceptar"), new ClickHandler() {
					
					@Override
					public void onClick(ClickEvent event) {
						Acceso ac = new Acceso();
						// The password typed so far is read when Aceptar is clicked and passed,
						// together with the dialog, to comprovar_pass.
						ac.comprovar_pass(usuario,pass.getText(),db);						
					}
				});
				Button b_can =new Button(u.f("Cancelar"), new ClickHandler() {
					
					@Override
					public void onClick(ClickEvent event) {
						db.hide();
					}
				});
			
				HorizontalPanel hp = new HorizontalPanel();
				hp.add(b_ac);
				hp.add(new HTML("&nbsp;"));
				hp.add(b_can);
				
				HTMLTable.CellFormatter cellFormatter = tbase.getCellFormatter();
				// Row 3 holds the buttons and is centered; row 2 never gets a widget, leaving an
				// empty row between the field and the buttons.
				cellFormatter.setHorizontalAlignment(3, 0, HasHorizontalAlignment.ALIGN_CENTER);
				
				tbase.setWidget(0, 0, new HTML("Introduzca su contrase&ntilde;a actual"));
				tbase.setWidget(1, 0, pass);
				tbase.setWidget(3, 0, hp);
				
				db.add(tbase);
				db.setGlassEnabled(true);
				db.setAnimationEnabled(true);
				db.center();
				db.show();	
			}
		});
		
		b_nuevo.setStyleName("vinculo_analisis");
		b_imagen.setStyleName("vinculo_analisis");
		b_eliminar.setStyleName("vinculo_analisis");
		b_cerrar.setStyleName("vinculo_analisis");
		b_eliminar_pag.setStyleName("vinculo_analisis");
			
		// The username comes first in the toolbar, padded with non-breaking spaces, and each "|"
		// entry separates two buttons.
		hPanel.add(new HTML("&nbsp;&nbsp;&nbsp;" + usuario + "&nbsp;&nbsp;&nbsp;"));
		hPanel.add(new HTML("|"));
		hPanel.add(b_nuevo);
		hPanel.add(new HTML("|"));
		hPanel.add(b_imagen);
		hPanel.add(new HTML("|"));
		hPanel.add(b_eliminar);
		hPanel.add(new HTML("|"));
		hPanel.add(b_cerrar);
		hPanel.add(new HTML("|"));
		hPanel.add(b_eliminar_pag);
		
		// Clearing the RootPanel removes whatever screen was shown before. The toolbar and the
		// stack are then placed at absolute coordinates, with the stack 50 pixels below the
		// toolbar's top.
		RootPanel.get().clear();
		
		RootPanel.get().setStyleName("fondo_blanco");
		
		RootPanel.get().add(hPanel,30,20);
		RootPanel.get().add(panel,30,70);
		
	}
}
