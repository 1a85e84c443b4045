/*
 * Builds the start page and shows it as the only content of the host page. A bordered table holds
 * a DockPanel with a header image on top, a footer image below, a login column on the right, a
 * menu column on the left and a text area in the middle. Each of the five menu buttons rewrites
 * one shared HTML widget and puts it back in the centre grid, so only one text is shown at a time.
 * The register button opens the registration page, and the enter button passes the typed login and
 * password to Acceso. The constructor ends by clearing the root panel and adding this page, so
 * creating an instance replaces whatever was displayed.
 */
package com.solrevan.client.interfaz;

import com.solrevan.client.Acceso;
import com.solrevan.client.componentes.Utiles;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.DockPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;

/**
 * 
 * Interfaz correspondiente a la página de comienzo del programa.
 * Engloba la información general del programa y los procesos
 * de identificación para poder acceder e usuario al mismo.
 * 
 *
 */

public class Interfaz_portada{
	/**
	 * Outer table whose single cell holds the dock; its style name supplies the decorative border.
	 */
	final FlexTable borde_base = new FlexTable();
	final DockPanel dock = new DockPanel();
	/**
	 * Nine rows are created, but only rows 0 to 4 receive menu buttons.
	 */
	final Grid gmenu = new Grid(9,1);
	/**
	 * Of this 3x3 grid, only the middle cell (1,1) is used; it holds the text widget.
	 */
	final Grid gtexto = new Grid(3,3);
	final DecoratorPanel decPanel = new DecoratorPanel();
	/**
	 * Login column: row 1 holds the decorated form and row 2 the register button, while row 0
	 * stays empty.
	 */
	final FlexTable f_id = new FlexTable();
	/**
	 * The header and footer images are also handed to the registration page when the register
	 * button is clicked.
	 */
	final Image cabecera = new Image();
	final Image pie =  new Image();
	final FlexTable layout = new FlexTable();
	/**
	 * These fields are final instance fields so the enter button's anonymous handler can read
	 * their text when clicked.
	 */
	final TextBox tb_log = new TextBox();
	final  PasswordTextBox tb_pass = new PasswordTextBox();
	final Utiles err=new Utiles();
	
	/**
	 * Creador de la página inicial de acceso al programa
	 */
	public Interfaz_portada(){
		//borde decorativo
		borde_base.setCellSpacing(0);
		borde_base.addStyleName("borde_base");
		// The dock is the only widget on the page's outer border.
		borde_base.setWidget(0, 0, dock);
		dock.setSize("300px","400px");
		dock.setStyleName("cw-DockPanel");
		dock.add(cabecera,DockPanel.NORTH);
		dock.add(pie, DockPanel.SOUTH);
		
		//panel de la identificacion
		dock.setHorizontalAlignment(DockPanel.ALIGN_RIGHT);
		// DockPanel uses the alignment in force when a widget is added, so the right alignment set
		// just before applies to this column. Moving the setter after the add would change how
		// this column is aligned.
		dock.add(f_id, DockPanel.EAST);
		
		//panel del menu de texto
		dock.setHorizontalAlignment(DockPanel.ALIGN_LEFT);
		// Alignment is switched to left before the menu is added; the centre text added next keeps
		// it too.
		dock.add(gmenu, DockPanel.WEST);
		
		//panel donde aparecera el texto informativo
		dock.add(gtexto, DockPanel.CENTER);
		
		//explicacion general Solrevan
		final HTML txt=new HTML("<div style='margin-right:30px;margin-left:30px;margin-top:40px;'>"
			+"SOLREVAN online es un servicio web de ayuda a la decisi&oacute;n donde modelos predictivos, basados en reconocimiento " +
			"de formas, miner&iacute;a de datos y t&eacute;cnicas de inteligencia artificial, proporcionan una informaci&oacute;n detallada " +
			"del riesgo que tiene un paciente de padecer un tumor de partes blandas a partir de informaci&oacute;n relevante de su " +
			"estado de salud.<Br><Br>"
			+"SOLREVAN adem&aacute;s de ofrecer una visi&oacute;n estad&iacute;stica de la posibilidad de enfrentar un tumor pretende servirle como " +
			"soporte de informativo en este &aacute;mbito de diagnosis.<Br><Br>" 
			+"SOLREVAN online es un proyecto de la Universidad Polit&eacute;cnica de Valencia con la colaboraci&oacute;n del grupo de " +
			"bioinform&aacute;tica IBIME.<Br><Br>"
			+"Para m&aacute;s informaci&oacute;n, v&eacute;ase Qu&eacute; es Solrevan?</div></div>");
		// The same HTML widget is reused by every menu button: each handler swaps its content with
		// setHTML and sets it again in this cell.
		gtexto.setWidget(1, 1, txt);
		
		//barra menu
		Button home=new Button("<div style='text-align:left;'>Home</div>",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						// Restores almost exactly the text shown when the page first loads.
						txt.setHTML("<div style='margin-right:30px;margin-left:30px;margin-top:40px;'>"
								+"SOLREVAN online es un servicio web de ayuda a la decisi&oacute;n donde modelos predictivos, " +
								"basados en reconocimiento de formas, miner&iacute;a de datos y t&eacute;cnicas de " +
								"inteligencia artificial, proporcionan una informaci&oacute;n detallada " +
								"del riesgo que tiene un paciente de padecer un tumor de partes blandas a partir de " +
								"informaci&oacute;n relevante de su estado de salud.<Br><Br>"
								+"SOLREVAN adem&aacute;s de ofrecer una visi&oacute;n estad&iacute;stica de la " +
								"posibilidad de enfrentar un tumor pretende servirle como soporte informativo en este " +
								"&aacute;mbito de dignosis.<Br><Br>" 
								+"SOLREVAN online es un proyecto de la Universidad Polit&eacute;cnica de Valencia con la " +
								"colaboraci&oacute;n del grupo de bioinform&aacute;tica IBIME.<Br><Br>"
								+"Para m&aacute;s informaci&oacute;n, v&eacute;ase Qu&eacute; es Solrevan?</div>");						
						gtexto.setWidget(1, 1, txt);							
					}
				});
		// All five menu buttons share this style so they look like links.
		home.setStyleName("vinculo_gris");

		// The Button constructor takes its caption as HTML, which is why a div can left-align the
		// text.
		Button que=new Button("<div style='text-align:left'>Qu&eacute; es Solrevan?</div>",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						txt.setHTML("<div style='margin-right:30px;margin-left:30px;margin-top:40px;'>"
								+"<font size=5>Qu&eacute; es Solrevan?</font><hr><br>"
								+"Solrevan es un sistema de ayuda a la decisi&oacute;n cl&iacute;nica que " +
								"tratar&aacute; de orientarle acerca del car&aacute;cter que puedan presentar " +
								"distintos tipos de tumores de partes blandas.<BR><BR>"
								+"El sistema analiza diferentes aspectos que influyen en la caracterizaci&oacute;n " +
								"del tumor y mediante algoritmos de clasificaci&oacute;n le informar&aacute; sobre " +
								"el car&aacute;cter de la alteraci&oacute;n para cada caso espec&iacute;fico.<BR><BR>"
								+"Los resultados le informar&aacute;n tanto del car&aacute;cter benigno o maligno " +
								"del tumor como de su tipo y le permitir&aacute;n contrastar los resultados de distintos casos " +
								"con diferentes par&aacute;metros. A su vez permite guardar dichos resultados e incorporarle " +
								"im&aacute;genes que le sirvan de apoyo en la identificaci&oacute;n de tales " +
								"par&aacute;metros.</div>");						
						gtexto.setWidget(1, 1, txt);							
					}
				});
		que.setStyleName("vinculo_gris");

		Button clasif=new Button("<div style='text-align:left'>Clasificadores</div>",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						txt.setHTML("<div style='margin-right:30px;margin-left:30px;margin-top:40px;'>"
								+"<font size=5>Clasificadores</font><hr><br>"								
								+"Los  clasificadores que se incorporan en la aplicaci&oacute;n web identifican " +								
								"distintas caracter&iacute;sticas en tumores de partes " +
								"blandas.<BR><BR>"
								+"Permiten identificar el car&aacute;cter maligno o " +
								"benigno del tumor el cual nos induce a determinar la capacidad de invasi&oacute;n " +
								"o infiltraci&oacute;n a lugares distantes del tumor primario.<BR><BR>"
								+"As&iacute; mismo, pretende servirle de soporte en la indentificaci&oacute;n de " +
								"la alteraci&oacute;n del tejido, inform&aacute;ndole de su naturaleza al indicarle " +
								"si la tendencia que presenta es vascular, qu&iacute;stica o de grasa.</div>");						
						gtexto.setWidget(1, 1, txt);							
					}
				});
		clasif.setStyleName("vinculo_gris");
		
		Button links=new Button("<div style='text-align:left'>Enlaces</div>",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						// Replaces the text with a list of external links.
						txt.setHTML("<div style='margin-right:100px;margin-top:50px;'><font size=5>Enlaces de inter&eacute;s</font>"
									+"<hr><br>Universidad Polit&eacute;cnica de Valencia <i>(UPV)</i> - "
									+"<a href=\"http://www.valtavia.es\">http://www.valtavia.es</a><br>"
									+"<br>Grupo de Bioinfom&aacute;tica m&eacute;dica <i>(IBIME)</i> - "
									+"<a href=\"http://www.ibime.valtavia.es\">http://www.ibime.valtavia.es</a></div><br><br>");
						gtexto.setWidget(1, 1, txt);						
					}
				});
		links.setStyleName("vinculo_gris");
		
		Button conts=new Button("<div style='text-align:left'>Contacto</div>",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						// Replaces the text with fixed contact details.
						txt.setHTML("<div style='margin:110px;'><font size=5>Informaci&oacute;n de contacto</font>"
									+"<hr><br>Camino de Vera, s/n"
									+"<br>46022 Valencia<br>contacto@solrevan.example</div>");
						gtexto.setWidget(1, 1, txt);						
					}
				});	
		conts.setStyleName("vinculo_gris");
		
		gmenu.setStyleName("tabla_menu");
		gmenu.setSize("140px", "407px");

		gmenu.setWidget(0, 0, home);
		gmenu.setWidget(1, 0, que);
		gmenu.setWidget(2, 0, clasif);
		gmenu.setWidget(3, 0, links);
		gmenu.setWidget(4, 0, conts);

		//cabecera y pie de pagina
		cabecera.setUrl("solrevan/titol.png");
		// Relative image URLs, resolved against the host page's location.
		pie.setUrl("solrevan/pie2.png");

		//Login-------------------
		FlexTable.FlexCellFormatter cellFormatter = f_id.getFlexCellFormatter();
		// Centres the register button's row and the row below it in the login column.
		cellFormatter.setHorizontalAlignment(2, 0, HasHorizontalAlignment.ALIGN_CENTER);
		cellFormatter.setHorizontalAlignment(3, 0, HasHorizontalAlignment.ALIGN_CENTER);

		Button reg=new Button("Registrarse",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						// Builds the registration page and hands it the header and footer image
						// widgets.
						new Interfaz_registros(cabecera,pie);
					}
		});
		reg.setStyleName("vinculo");

		f_id.setHeight("100px");
		// The decorated form goes in row 1 and the register button just under it.
		f_id.setWidget(1, 0, decPanel);
		f_id.setWidget(2, 0, reg);
		
		tb_log.setPixelSize(110, 24);
		tb_pass.setPixelSize(110, 24);
		layout.setCellSpacing(10);
		layout.setStyleName("fondo_blanco");		
		// Labels sit in column 0 and inputs in column 1 of rows 1 and 2; row 0 stays empty.
		layout.setHTML(1, 0, "Login");
		layout.setWidget(1, 1, tb_log);
		layout.setHTML(2, 0, "Pass");
		layout.setWidget(2, 1, tb_pass);
		Button b_entrar=new Button("Entrar",
				new ClickHandler(){
					public void onClick(ClickEvent event){						
						// The texts are read at click time, not when the page is built, and a
						// fresh Acceso is created for each click before leerXML is called with the
						// users file path.
						Acceso acc=new Acceso();
						acc.setTb_log(tb_log.getText());
						acc.setTb_pass(tb_pass.getText());
						acc.leerXML("config/usuarios.xml");						
					}
				});
		b_entrar.setPixelSize(70, 26);
		b_entrar.setStyleName("letra_boton");
		// The button goes under the input column rather than under the labels.
		layout.setWidget(3, 1,b_entrar);
		
		decPanel.add(layout);
		
		//ventana principal con el borde decorativo incorporado
        RootPanel.get().clear();
        // The root panel was cleared just before, so this page replaces any other. The grey
        // background style goes on the root panel itself.
        RootPanel.get().setStyleName("fondo_gris");
        // The page only becomes visible at this point, after every widget and handler has been set
        // up.
        RootPanel.get().add(borde_base);
	}
}
