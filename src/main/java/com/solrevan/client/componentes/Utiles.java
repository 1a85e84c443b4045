/*
 * Popup helpers: doPost sends a form-encoded POST and reports the outcome in a dialog, msj shows a
 * modal message with a close button, and f wraps text in a size-2 font tag for use as an HTML
 * button label. Each call to doPost or msj creates its own DialogBox, and no state is kept between
 * calls.
 */
package com.solrevan.client.componentes;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;

public class Utiles {

	public static void doPost(String url,String postData) {
		RequestBuilder builder = new RequestBuilder(RequestBuilder.POST, url);
		// Set the content type header, or else the POST data will be ignored.
		builder.setHeader("Content-type", "application/x-www-form-urlencoded");
		try {
			

			// sendRequest returns at once; the callback object creates one dialog for this
			// request, which is filled by whichever callback method runs.
			builder.sendRequest(postData, new RequestCallback() {
				
				final DialogBox d1 = new DialogBox();
				
				public void onError(Request request, Throwable exception) {
					d1.setText("onError");
					d1.center();
					d1.show();
				}

				public void onResponseReceived(Request request,
						Response response) {
				
					// Only status 200 puts the response body into the dialog, as HTML. Any other
					// code, such as 404, leaves the body empty and shows the code in the title,
					// giving "onResponseReceived request:404".
					if (200 == response.getStatusCode()) {
						
						/*ADD = metemos otro campo en el DialogBox*/
						d1.add(new HTML(response.getText()));
					} else {
						d1.setText("onResponseReceived request:"
								+ response.getStatusCode());
					}
					d1.center();
					d1.show();

				}
			});

		} catch (RequestException e) {
			// RequestException is thrown synchronously by sendRequest, before any callback can
			// run, so it gets its own dialog.
			final DialogBox d_exc = new DialogBox();
			e.printStackTrace();
			d_exc.setText("Failed to send the request:" + e.getMessage());
			d_exc.center();
			d_exc.show();

		}
	}

	public static void msj(String titulo,String texto){
		
		final DialogBox db = new DialogBox();
		FlexTable tab = new FlexTable();
		HTML txt =new HTML();
		
		FlexTable.FlexCellFormatter cellFormatter = tab.getFlexCellFormatter();
	    cellFormatter.setHorizontalAlignment(1, 0, HasHorizontalAlignment.ALIGN_CENTER);

		// The text is set as HTML, so markup and entities in the message are rendered rather than
		// shown literally.
		txt.setHTML(texto);
		
		Button cerrar = new Button("<font size=2>Cerrar</font>", new ClickHandler() {
			public void onClick(ClickEvent event) {
				db.hide();
			}
		});
		
		tab.setCellSpacing(6);
		tab.setWidget(0, 0, txt);
		// A padding of 100 pixels applies to every cell, giving the message a wide margin.
		tab.setCellPadding(100);
		tab.setWidget(1, 0, cerrar);
				
		db.setWidget(tab);
		db.setText(titulo);
		db.setGlassEnabled(true);
		db.setAnimationEnabled(true);
		db.center();
		db.show();
		
	}
	
	/**
	 * For example, f("Aceptar") returns "<font size=2>Aceptar</font>". Button treats its label as
	 * HTML, so the tag sets the text size.
	 */
	public String f (String font){
		
		return "<font size=2>"+font+"</font>";
				
	}
}
