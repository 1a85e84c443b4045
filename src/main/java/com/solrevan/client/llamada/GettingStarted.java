/*
 * Lets the user upload images and link one chosen image to several cases, inside the DialogBox
 * given to the constructor. The constructor fills the four-row grid vp with a spacer, the
 * uploader, two scroll areas and the buttons. Acceso fills the scroll areas: thumbnails go into
 * hp_imagen, and case checkboxes go into tb_op. Vincular reads the checked thumbnail and cases and
 * puts the image into the matching StackPanel entries. After a successful upload, the finish
 * handler places the file on the server, appends it to the user's img.xml and adds a new thumbnail
 * cell to hp_imagen, so both handlers rely on the same cell layout.
 */
package com.solrevan.client.llamada;

import com.solrevan.client.Acceso;
import com.solrevan.client.componentes.Utiles;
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
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.StackPanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import gwtupload.client.IFileInput;
import gwtupload.client.IUploadStatus;
import gwtupload.client.IUploader;
import gwtupload.client.SingleUploader;

import java.util.ArrayList;

public class GettingStarted 
{
	/**
	 * Rows are 0 spacer, 1 uploader, 2 scroll areas, 3 buttons; the constructor fills all four.
	 */
	private Grid vp = new Grid(4,1);
	HorizontalPanel hp_imagen = new HorizontalPanel();
	ScrollPanel sp = new ScrollPanel();
	HorizontalPanel scrolls = new HorizontalPanel();
   	ArrayList<String> usuario=new ArrayList<String>();
   	StackPanel stp;
	public GettingStarted(DialogBox db,String ruta,StackPanel panel) 
	{	
		this.stp = panel;
		db.setPixelSize(300,300);
		db.add(vp);
		//se obtiene el nombre del usuario
		String[] userxml=ruta.split("/");
    	usuario.add(userxml[1]);
		
		// Create a new uploader panel
	    SingleUploader defaultUploader = new SingleUploader(IFileInput.FileInputType.ANCHOR);
	    defaultUploader.setEnabled(true);
	    // onFinishUploaderHandler is a field initializer, and those run before the constructor
	    // body, so it is already set here.
	    defaultUploader.addOnFinishUploadHandler(onFinishUploaderHandler);
		sp.setPixelSize(338, 150);
		Acceso ac = new Acceso();
	    ac.leer_imagenes_xml(usuario.get(0), hp_imagen,panel);
	   	sp.add(hp_imagen);
	   	
	   	final VerticalPanel tb_op = new VerticalPanel();
	   	ac.leer_analisis_xml(ruta,tb_op);
	   	
	   	Button b_vincular=new Button("<font size=2>Vincular</font>", new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				String r=new String("");
				ArrayList<Integer> q=new ArrayList<Integer>();
					
					//se busca la imagen marcada en los widgets de cada celda
					for(int i=0;i<hp_imagen.getWidgetCount();i++)
					{
						Grid celda=(Grid)hp_imagen.getWidget(i);
						// Each thumbnail cell is a Grid whose (0,0) holds an inner Grid with the
						// radio at (0,0), and whose (1,0) holds the Image; the upload handler
						// builds this same layout.
						RadioButton rb=(RadioButton)((Grid)celda.getWidget(0,0)).getWidget(0,0);
						if(rb.getValue())
						{
							// Takes the last path segment of the decoded URL, cut at a quote
							// followed by a space, so "config/u1/foto.png" gives "foto.png". If
							// several radios are checked, the last one wins.
							String img1=URL.decode(((Image)celda.getWidget(1,0)).getUrl());
							String[] img2=img1.split("/");
							String[] nom_img=img2[img2.length-1].split("\" ");
							r=nom_img[0];
						}
					}
	
					//se obtienen los numeros de los casos marcados
					int c=0;
					for(int i=0;i<tb_op.getWidgetCount();i++)
					{
						CheckBox caso=(CheckBox)tb_op.getWidget(i);
						if(caso.getValue())
						{
							// The case number is the second space-separated word, cut at the first
							// '<'; a label like "Caso 3<b>" gives 3. Text that is not numeric
							// throws NumberFormatException.
							String[] nom=caso.getText().split(" ");
              				String[] subvector=nom[1].split("<");
							q.add(Integer.parseInt(subvector[0]));
              				c++;
						}
					}
					
					// Nothing changes unless an image and at least one case are both selected.
					if((r.length()!=0)&&(q.size()!=0))
					{
						Grid t_ext1=null;
						Grid t_ext2=null;
						for(int i=0;i<q.size();i++)
						{
							// Case numbers start at 1 while StackPanel indices start at 0. Each
							// entry is a Grid whose (0,1) Grid gets the image at its own (0,1),
							// which is the cell the delete handler clears.
							t_ext1=(Grid)panel.getWidget(q.get(i)-1);
							t_ext2=(Grid)t_ext1.getWidget(0, 1);
							Image im=new Image();
							im.setUrl("config/"+usuario.get(0)+"/"+r);
							im.setPixelSize(250, 250);
							t_ext2.setWidget(0, 1, im);
						}
						// Hands the ref.xml path, the image name and every selected case number to
						// Acceso in one call.
						ac.actualizar_referencias("config/"+userxml[1]+"/ref.xml",r,q);
					}
					else
					{
						Utiles.msj("Error","Debe de seleccionar una imagen y al menos un caso.");
					}
			}
		});
	   	
	   	Button b_cerrar=new Button("<font size=2>Cerrar</font>", new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				db.hide();
			}
		});
	  	
	  	//contenedor de operaciones  de imágenes
	  	Grid panel_horiz_op=new Grid(1,2);
	  	ScrollPanel sp_op = new ScrollPanel();
	  	sp_op.setPixelSize(120, 150);
	  	sp_op.setWidget(tb_op);
	  	panel_horiz_op.setCellSpacing(5);
	  	panel_horiz_op.setWidget(0, 0, b_vincular);
	  	panel_horiz_op.setWidget(0, 1, b_cerrar);
		HTMLTable.CellFormatter cellFormatter = vp.getCellFormatter();
	    // Centres the button row (row 3).
	    cellFormatter.setHorizontalAlignment(3, 0, HasHorizontalAlignment.ALIGN_CENTER);
	    scrolls.setSpacing(20);
	    scrolls.add(sp);
	    scrolls.add(sp_op);
	     vp.setWidget(0, 0, new HTML("&nbsp;"));
	     vp.setWidget(1, 0, defaultUploader);
	     vp.setWidget(2, 0, scrolls);
	     vp.setWidget(3, 0, panel_horiz_op);
	}

	private IUploader.OnFinishUploaderHandler onFinishUploaderHandler = new IUploader.OnFinishUploaderHandler() 
	{
		    public void onFinish(IUploader uploader) {
		      // Any status other than SUCCESS is ignored, with no message.
		      if (uploader.getStatus() == IUploadStatus.Status.SUCCESS) 
		      {
		    	     String imagen_=uploader.getFileName();
		    	     // Keeps only the text after the last backslash, so "C:\\fakepath\\a.png"
		    	     // gives "a.png". With no backslash, lastIndexOf returns -1 and the whole name
		    	     // is kept.
		    	     final String imagen=imagen_.substring(imagen_.lastIndexOf("\\")+1);
		    	     final ArrayList<String> imagenes=new ArrayList<String>();
    			     final ArrayList<Integer> id=new ArrayList<Integer>();

	    	   	    	GreetingServiceAsync acc2 = GWT.create(GreetingService.class);
	    	        	// The img.xml update below runs only when the server answers true; a false
	    	        	// reply does nothing.
	    	        	acc2.ubicarfichero("img/"+imagen,imagen,usuario.get(0),new AsyncCallback<Boolean>() {

	    	   			public void onFailure(Throwable caught) {
	    	        			Utiles.msj("Error","El servidor no responde.");
	    	   			}

	    	   			@Override
	    	   			public void onSuccess(Boolean Result)
	    	   			{
	    	   			if(Result)
	    	   			{
	    	    	   			final String fichero="config/"+usuario.get(0)+"/img.xml";
    	   					GreetingServiceAsync acc = GWT.create(GreetingService.class);
    	   					acc.leerFichero(fichero,new AsyncCallback<String>() {
    		

    	   						@Override
    	   						public void onFailure(Throwable caught) {
    	   							Utiles.msj("Error","El servidor no responde.");
    	   						}
	
    	   						@Override
    	   						public void onSuccess(String result) 
    	   						{
    	   							// A null reply is reported as a load error; an empty string is
    	   							// treated as a list with no entries.
    	   							if(result!=null)
    	   							{
    		    	   						
    			   						// Expects XML shaped as files/file records, each with ruta
    			   						// and id children.
    			   						ModelType type = new ModelType();
    		    						 
    			   						type.setRoot("files");
	    								 
    			   						type.setRecordName("file");
    	   						 
    			   						type.addField("ruta");
    			   						type.addField("id");
     									int cont=0;
     								// With an empty file, cont stays 0, so the new image gets id
     								// 0.
     								if(!result.equals(""))
     								{
     								 
     								 XmlReader reader = new XmlReader(type);
     								 ArrayList arr = (ArrayList)reader.read(null,result);
    								 
     								 cont=arr.size();
  	   						 
     								 for (int i = 0; i < cont; i++)
     								 {
     									 BaseModelData data=(BaseModelData)arr.get(i);
     									 imagenes.add((String)data.get("ruta"));
     									 id.add(Integer.parseInt((String)data.get("id")));
     								 }
     								}
     							 
     								String datos=new String("");
     	   	    		   
     								datos="<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
     								datos=datos+"<!-- Configuracion de imagenes -->\n";
     								datos=datos+"<files>\n";
		    						 
     								// A name already listed stops the whole update: it shows the
     								// message, leaves img.xml unchanged and adds no thumbnail.
     								for (int i = 0; i < cont; i++)
     								{
     									if(imagenes.get(i).equals(imagen))
     									{
     										Utiles.msj("Error","La imagen ya est&aacute; en el servidor");
     										return;
     									}
     									else
     									{
     										datos=datos+"\t<file>\n";
     										datos=datos+"\t\t<ruta>"+imagenes.get(i)+"</ruta>\n";
     										datos=datos+"\t\t<id>"+id.get(i)+"</id>\n";
     										datos=datos+"\t</file>\n";
     									}
     								}
		    						 
     								datos=datos+"\t<file>\n";
     								datos=datos+"\t\t<ruta>"+imagen+"</ruta>\n";
     								// The new id is the number of existing entries, whatever ids
     								// those entries hold; three entries give id 3.
     								datos=datos+"\t\t<id>"+cont+"</id>\n";
     								datos=datos+"\t</file>\n";
		    						 
     								datos=datos+"</files>";
     								//guardo un xml
     								Acceso a=new Acceso();
     								a.escribirXML(fichero,datos);
    		   							// Builds the cell layout the Vincular handler reads: the
    		   							// inner grid with radio and delete button in row 0, the
    		   							// image in row 1.
    		   							final Grid t_ext=new Grid(2,1);
    		   							final Grid t_int=new Grid(1,2);
    		   							
    	
    		   							HTMLTable.CellFormatter der = t_ext.getCellFormatter();
    		   							der.setHorizontalAlignment(0, 0,HasHorizontalAlignment.ALIGN_RIGHT);
    		   							
    		   							Image img_x=new Image();
    		   							img_x.setUrl("solrevan/images/cancel-upld.gif");
    		   							PushButton b_cerrar=new PushButton(img_x, new ClickHandler() {
    			
    		   								@Override
    		   								public void onClick(ClickEvent event) 
    		   								{
    		   									// The file name is the last segment of the decoded
    		   									// image URL.
    		   									Image img_=(Image)t_ext.getWidget(1,0);
    		   									String[] nombre=URL.decode(img_.getUrl()).split("/");
    		   									Acceso acc=new Acceso();
    		   									acc.borrar_imagen(usuario.get(0),nombre[nombre.length-1]);
    		   							 
    		   									// The cell is only hidden, not removed, so hp_imagen
    		   									// still counts it and the Vincular loop still visits
    		   									// it.
    		   									Grid.setVisible(t_ext.getElement(),false);
    		   									//se quita la imagen de los casos que la tenian vinculada
    		   									for(int j=0;j<stp.getWidgetCount();j++)
    		   									{
    		   										Grid tp1=(Grid)stp.getWidget(j);
		    															
    		   										Grid tp2=(Grid)tp1.getWidget(0,1);
    		   										Image imp=(Image)tp2.getWidget(0, 1);
		    															
    		   										// A case with no image linked has an empty cell, so
    		   										// getWidget returns null.
    		   										if(imp!=null)
    		   										{
    		   											// Matches by the full URL, so only cases showing
    		   											// this exact image are cleared.
    		   											if(imp.getUrl().equals(img_.getUrl()))
    		   											{
    		   												tp2.remove(imp);
    		   											}
    		   										}
    		   									}
		    														
    		   								}
    		   							});
    		   							b_cerrar.setStyleName("vinculo_analisis");
    		   							
    		   							// All new thumbnails share the radio group "color", so
    		   							// checking one unchecks the others.
    		   							RadioButton rb = new RadioButton("color","");	

    		   							Image image=new Image();
         	    			   			image.setUrl("config/" + usuario.get(0) +"/"+imagen);
    		   							t_ext.setWidget(0,0,t_int);
    		   							t_ext.setWidget(1,0,image);
    		   	
    		   							t_int.setWidget(0,0,rb);
    		   							t_int.setWidget(0,1,b_cerrar);
    		   							image.setHeight("100px");
    		   							image.setWidth("100px");
    		   							hp_imagen.add(t_ext);  
    		   	
    	   							}
    	   							else
    	   							{
    	   								Utiles.msj("Error","No se ha cargado el archivo xml1");
    	   							}
    	   						}
    	   					});
					}
	    	   			}
    		});
    	         		
	      }
	    }
  	};
}
