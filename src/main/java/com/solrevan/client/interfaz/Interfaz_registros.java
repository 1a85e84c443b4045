/*
 * Builds the registration screen and replaces the page contents with it: a form for user name,
 * password and confirmation, plus a link back to the home screen. On Aceptar the input is checked
 * locally, then config/usuarios.xml is read through GreetingService, a duplicate name is rejected,
 * and the file is rebuilt with the new user appended. A directory config/<user> is then requested,
 * and three empty XML files are written into it only if that call succeeds. The constructor does
 * all layout work; the button handler nests two async callbacks, which fill the array_XML and
 * datos fields.
 */
package com.solrevan.client.interfaz;

import com.solrevan.client.Acceso;
import com.solrevan.client.componentes.Utiles;
import com.solrevan.client.datos.nombreId;
import com.solrevan.client.llamada.GreetingService;
import com.solrevan.client.llamada.GreetingServiceAsync;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;

import java.util.ArrayList;

public class Interfaz_registros 
{
	/**
	 * Holds the full new text of usuarios.xml, rebuilt from scratch inside the read callback on
	 * each accepted registration.
	 */
	String datos = ""; //String en el que se escribiran los datos
	private String st_XML = null; //Cadena en donde se almacena el fichero XML
	private String passwordAdmin = null;
		
	
	final DockPanel base = new DockPanel(); //El dockpanel base de la interfaz
	final FlexTable vert = new FlexTable(); //La tabla vertical donde alojaremos los componentes verticales de la interfaz
	/**
	 * Five rows by two columns: row 0 stays empty as top spacing, rows 1 to 3 pair a label with
	 * its field, and row 4 holds the button in column 1.
	 */
	final Grid tcentral = new Grid(5,2); //Tabla donde estaran el resto de componentes	
	final HTML tsup = new HTML(); //El texto de la parte superior
	final TextBox tb_user = new TextBox(); //El textbox del nombre de usuario
	final PasswordTextBox tb_pass = new PasswordTextBox(); //El textbox de la contraseña
	final PasswordTextBox tb_pass2 = new PasswordTextBox(); //El textbox de la confirmación de la contraseña	
	/**
	 * Replaced by the parse result of each successful read, so it only reflects the file as of the
	 * last click.
	 */
	ArrayList<nombreId> array_XML = new ArrayList<nombreId>(); //El array en el que almacenaremos los datos del fichero XML	
		
	
	/**
	 * El objeto de la interfaz de registro
	 * Pre: Ninguna
	 * Post: El objeto de la interfaz de registro ha sido construido
	 */
	public Interfaz_registros(Image cabecera, Image pie)
	{
		/*------------------------------------------*/ 
    	/* VINCULOS                                 */ 
    	/*------------------------------------------*/
		
		Button b_portada = new Button ("Solrevan Home", new ClickHandler() {public void onClick(ClickEvent event) {Interfaz_portada portada = new Interfaz_portada();}});
		b_portada.setStyleName("vinculo");
		
		/*------------------------------------------*/ 
    	/* FIN VINCULOS                             */ 
    	/*------------------------------------------*/
		
		/*------------------------------------------*/ 
    	/* TEXTBOXES                                */ 
    	/*------------------------------------------*/
		
		tb_user.setPixelSize(160, 22);
		tb_pass.setPixelSize(160, 22);
		tb_pass2.setPixelSize(160, 22);
		
		/*------------------------------------------*/ 
    	/* FIN TEXTBOXES                            */ 
    	/*------------------------------------------*/
		
		/*------------------------------------------*/ 
    	/* BOTONES                                  */ 
    	/*------------------------------------------*/
		
		//Cuando se presiona se obtiene el fichero XML con los datos de cada escritorio
		Button acept = new Button("Aceptar", new ClickHandler() 
    	{
    		public void onClick(ClickEvent event) 
    		{
    			// Both fields need at least 6 characters; the confirmation field is not
    			// length-checked, because it must later equal tb_pass anyway.
    			if(tb_user.getText().length()>=6 && tb_pass.getText().length()>=6) //Si tienen al menos 6 caracteres
    			{
    				for(int i=0;i<tb_user.getText().length();i++)
					{
    					// Only ASCII a-z (97-122), A-Z (65-90) and 0-9 (48-57) pass. For example
    					// "user_1" fails at '_' (95), shows the error and returns before any
    					// server call.
    					if((tb_user.getText().codePointAt(i)<97 || tb_user.getText().codePointAt(i)>122) &&( tb_user.getText().codePointAt(i)<65 || tb_user.getText().codePointAt(i)>90) && (tb_user.getText().codePointAt(i)<48 || tb_user.getText().codePointAt(i)>57))
    					{
    						Utiles.msj("Error", "El nombre de usuario y la contrase&ntilde;a no deben contener car&aacute;cteres especiales ni la letra &ntilde;");
    						return;
    					}
					}
    				// Same character rule for the password; tb_pass2 needs no scan, since any
    				// accepted value must match tb_pass exactly.
    				for(int i=0;i<tb_pass.getText().length();i++)
					{
    					if((tb_pass.getText().codePointAt(i)<97 || tb_pass.getText().codePointAt(i)>122) &&( tb_pass.getText().codePointAt(i)<65 || tb_pass.getText().codePointAt(i)>90) && (tb_pass.getText().codePointAt(i)<48 || tb_pass.getText().codePointAt(i)>57))
    					{
    						Utiles.msj("Error", "El nombre de usuario y la contrase&ntilde;a no deben contener car&aacute;cteres especiales ni la letra &ntilde;");
    						return;
    					}
					}
    				
    				// On mismatch only the message is shown and nothing is sent to the server.
    				if(!tb_pass.getText().equals(tb_pass2.getText())) //Comprobamos que las contraseñas coinciden
    				{
    					Utiles.msj("Error", "La contrase&ntilde;a no coincide");
    				}
    				else
    				{
    					String ruta = "config/usuarios.xml";
   					
    					GreetingServiceAsync acc = GWT.create(GreetingService.class);
	    				// Everything after this point runs later in the callback, once the file
	    				// text arrives.
	    				acc.leerFichero(ruta, new AsyncCallback<String>()
	    				{
	    					@Override
							public void onSuccess (String result)
							{
	    						// A null result is treated as a file that could not be loaded.
	    						if(result!=null)
	    						{
	    							Acceso a = new Acceso();
	    							
	    							array_XML = a.parsear_usuarios(result); //Cargamos el fichero XML	    							    							
	    							
	    							for(int i=0 ; i<array_XML.size() ; i++) //Comprobamos que el usuario no existe
	    							{
	    								// Uses an exact, case-sensitive comparison, so "Juan01" is
	    								// rejected only if exactly "Juan01" exists, while "juan01"
	    								// would be accepted.
	    								if(array_XML.get(i).getNombre().equals(tb_user.getText()))
	    								{
	    									Utiles.msj("Error", "El nombre de usuario ya existe");
	    									return;
	    								}
	    							}
	    							
	    							// The file is regenerated rather than edited. Each existing
	    							// entry is written back with password, name and id in that
	    							// order. The new name and password need no escaping because
	    							// the earlier loops allow only letters and digits.
	    							datos = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	    		    				datos += "<!-- Configuracion de escritorios -->\n";
	    		    				datos += "<escritorios>\n";
	    		    				for(int i=0 ; i<array_XML.size() ; i++)
	    		    				{
	    		    					datos += "\t<escritorio>\n";
	    		    										
	    		    					datos += "\t\t<passwordUser>" + array_XML.get(i).getPassword() + "</passwordUser>\n";
	    		    					datos += "\t\t<nombre>" + array_XML.get(i).getNombre() + "</nombre>\n";
	    		    					datos += "\t\t<id>" + array_XML.get(i).getId() + "</id>\n";
	    		    					
	    		    					datos += "\t</escritorio>\n";
	    		    				}
	    		    				
	    		    				// The new id is the current entry count; with three users
	    		    				// already listed the new one gets id 3.
	    		    				int cont = array_XML.size(); //El id del usuario a crear
	    		    				
	    		    				datos += "\t<escritorio>\n";

    		    					datos += "\t\t<passwordUser>" + tb_pass.getText() + "</passwordUser>\n";
    		    					datos += "\t\t<nombre>" + tb_user.getText() + "</nombre>\n";
    		    					datos += "\t\t<id>" + cont + "</id>\n";
    		    					
    		    					datos += "\t</escritorio>\n";

	    		    				datos += "</escritorios>";
	    							
	    		    				GreetingServiceAsync acc = GWT.create(GreetingService.class);
	    		    				// The per-user files are written only when the server returns
	    		    				// true. A false result shows no message, and a failed call
	    		    				// shows "El servidor no responde".
	    		    				acc.crearDirectorio("config/" + tb_user.getText(), new AsyncCallback<Boolean>()
								    {
								    	public void onFailure(Throwable caught) 
										{
								    		Utiles.msj("Error", "El servidor no responde");
									    }
										
										@Override
		 								public void onSuccess (Boolean result)
		 								{
											if(result)
											{
												// Each per-user file holds only the declaration, a
												// comment and an empty root element (resultados,
												// refs or files), to be filled later.
												String datos_user = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
								    			datos_user += "<!-- Configuracion de usuario -->\n";
								    			datos_user += "<resultados>\n";
	    										
	    										datos_user += "</resultados>\n";
	    										
	    										String usuario = "config/" + tb_user.getText() + "/user.xml";
	    										
	    										Acceso a = new Acceso();
	    										
	    										a.escribirXML(usuario, datos_user);
	    										
	    										datos_user = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	    										datos_user += "<!-- Configuracion de referencias -->\n";
	    										datos_user += "<refs>\n";
	    										
	    										datos_user += "</refs>\n";
	    										
	    										usuario = "config/" + tb_user.getText() + "/ref.xml";
	    										
	    										a.escribirXML(usuario, datos_user);
	    										
	    										datos_user = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	    										datos_user += "<!-- Configuracion de imagenes -->\n";
	    										datos_user += "<files>\n";
	    										
	    										datos_user += "</files>\n";
	    										
	    										usuario = "config/" + tb_user.getText() + "/img.xml";
	    										
	    										a.escribirXML(usuario, datos_user);
											}
		 								}
								    });
								    
	    							// Runs right after crearDirectorio is dispatched, without
	    							// waiting for its callback. So usuarios.xml is rewritten and
	    							// the home screen shown even if the directory request later
	    							// fails or returns false.
	    							a.escribirXML("config/usuarios.xml", datos);
	    		    				
	    		    				// The object is not kept; only its construction is used to
	    		    				// move to the home screen.
	    		    				Interfaz_portada portada = new Interfaz_portada(); //Llamamos a la portada
	    							
	    						}
	    						else
	    						{
	    							Utiles.msj("Error", "No se ha cargado el archivo xml");
	    						}
							}
	    					
	    					@Override
							public void onFailure(Throwable caught)
							{
								Utiles.msj("Error", "El servidor no responde.");
							}
	    				});							
    				}

		    	}
		    	else
		    	{
		    		Utiles.msj("Error", "El nombre de usuario y la contrase&ntilde;a deben contener almenos 6 car&aacute;cteres");
		    	}
	    	}
    	});
    	
    	// Fixed size and style for the button, which sits in row 4 under the text boxes.
    	acept.setPixelSize(70, 25);
    	acept.setStyleName("letra_boton");
		
	    /*------------------------------------------*/ 
    	/* PANELES                                 */ 
    	/*------------------------------------------*/
    		
		base.setStyleName("panel_reg");
		// North and south take the header and footer images passed in, leaving the center for the
		// form column.
		base.add(cabecera, DockPanel.NORTH);
		base.add(pie, DockPanel.SOUTH);
				
		base.setHorizontalAlignment(DockPanel.ALIGN_CENTER);
		base.setPixelSize(600, 599);	
		
		// Six non-breaking spaces are appended after each label so the text does not touch its
		// text box.
		String tab = new String(); //Vamos añadiendo el espacio que queremos que quede entre el panel y los bordes del panel internamente
    	for(int i=0 ; i<6 ; i++)
    	{
    		tab += "&nbsp;";
    	}
	    	
    	HTMLTable.CellFormatter f_hor = tcentral.getCellFormatter(); //Queremos que los componentes esten pegados a la derecha
	    	        
    	// Column 0 of rows 0 to 3 is right-aligned so each label sits against its field.
    	for(int i=0 ; i<4 ; i++)
    	{
    		f_hor.setHorizontalAlignment(i , 0, HasHorizontalAlignment.ALIGN_RIGHT);	
    	}
	    	
		tcentral.setCellSpacing(2);
    	tcentral.setSize("400px", "200px");
    	tcentral.setStyleName("panel_reg");
    	
    	// Labels use HTML entities for ñ, since they are set as HTML rather than plain text.
    	tcentral.setWidget(1, 0, new HTML("<font size=2>Nombre de usuario:</font>" + tab));
    	tcentral.setWidget(2, 0, new HTML("<font size=2>Contrase&ntilde;a:</font>" + tab));
    	tcentral.setWidget(3, 0, new HTML("<font size=2>Confirme la contrase&ntilde;a:</font>" + tab));
    	tcentral.setWidget(1, 1, tb_user);
    	tcentral.setWidget(2, 1, tb_pass);
    	tcentral.setWidget(3, 1, tb_pass2);
    	tcentral.setWidget(4, 1, acept);
		
    	// Formats rows 3 to 5, which hold the title, the form grid and the home link.
    	FlexTable.FlexCellFormatter f_vert = vert.getFlexCellFormatter(); //El formatter para el panel vertical
    	        
    	f_vert.setVerticalAlignment(3, 0, HasVerticalAlignment.ALIGN_MIDDLE);        
        f_vert.setHorizontalAlignment(3, 0, HasHorizontalAlignment.ALIGN_CENTER); 
        f_vert.setHorizontalAlignment(4, 0, HasHorizontalAlignment.ALIGN_CENTER);
        f_vert.setVerticalAlignment(4, 0, HasVerticalAlignment.ALIGN_TOP);
        f_vert.setHorizontalAlignment(5, 0, HasHorizontalAlignment.ALIGN_CENTER);
    	f_vert.setVerticalAlignment(5, 0, HasVerticalAlignment.ALIGN_TOP);
        	        
    	vert.setSize("500px", "375px");
    	vert.setCellSpacing(0);
    	// Rows 0 and 2 carry spacer cells; row 1 is never set.
    	vert.setWidget(0, 0, new HTML("&nbsp;"));
    	tsup.setHTML("<font size=5 color='#666666'>Inscr&iacute;base para una cuenta con Solrevan online</font>");
    	vert.setWidget(2, 0, new HTML("&nbsp;"));
      	vert.setWidget(3, 0, tsup);
      	vert.setWidget(4, 0, tcentral);
      	vert.setWidget(5, 0, b_portada);
      	
	    base.add(vert, DockPanel.CENTER);
      	// Clearing first makes this screen replace whatever view was shown, instead of stacking
      	// under it.
      	RootPanel.get().clear();
	    RootPanel.get().add(base);
	}
}
