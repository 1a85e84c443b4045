package com.solrevan.server;

import gwtupload.server.UploadAction;
import gwtupload.server.exceptions.UploadActionException;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;

/**
 * Servlet de gwtupload (*.gupld): guarda cada fichero recibido como
 * img/<nombre>, de donde ubicarfichero lo lleva a la carpeta del usuario.
 */
public class SubirFichero extends UploadAction {

	private static final long serialVersionUID = 1L;

	public String executeAction(HttpServletRequest request, List<FileItem> sessionFiles) throws UploadActionException {
		for (FileItem item : sessionFiles) {
			if (!item.isFormField()) {
				String nombre = item.getName();
				try {
					item.write(new File("img/" + new File(nombre.substring(nombre.lastIndexOf("\\") + 1)).getName()));
				} catch (Exception e) {
					throw new UploadActionException(e);
				}
			}
		}
		removeSessionFileItems(request);
		return null;
	}
}
