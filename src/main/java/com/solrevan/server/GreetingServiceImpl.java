package com.solrevan.server;

import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.solrevan.client.llamada.GreetingService;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import es.valtavia.ibime.bmg.classificationengine.classification.common.LegendItem;
import es.valtavia.ibime.bmg.classificationengine.client.LocalClassificationEngineClient;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationData;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationID;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationInput;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationResult;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class GreetingServiceImpl extends RemoteServiceServlet implements GreetingService {

	/**
	 * Clasifica el caso recibido mediante el método classify con los datos
	 * introducidos en los formularios y devuelve probabilidades, etiquetas
	 * y leyendas del resultado.
	 * 
	 */
	public ResultBeanTPB greetServer(CaseBeanTPB cb) {

		LocalClassificationEngineClient client = new LocalClassificationEngineClient();

		ClassificationInput input = new ClassificationInput("none", "none",cb.getCaseID(), new ClassificationID("id"));

		input.addClassifierName(cb.getCaseID());

		input.addData(new ClassificationData("Age",cb.getAge()));
		input.addData(new ClassificationData("Clinical_Presentation",cb.getClinical_presentation()));
		input.addData(new ClassificationData("Location",cb.getLocalization()));
		input.addData(new ClassificationData("Size",cb.getSize()));
		input.addData(new ClassificationData("Shape",cb.getShape()));
		input.addData(new ClassificationData("T1_Hyperintense_Tracts",cb.getT1_hyperitense_tracts()));
		input.addData(new ClassificationData("T1_Signal_Intensity",cb.getT1_signal_intensity()));
		input.addData(new ClassificationData("T2_Signal_Intensity",cb.getT2_signal_intensity()));
		input.addData(new ClassificationData("Margins",cb.getMargins()));
		input.addData(new ClassificationData("Homogeneity",cb.getHomogeneity()));
		input.addData(new ClassificationData("Edema",cb.getEdema()));
		input.addData(new ClassificationData("Multiplicity",cb.getMultiplicity()));
		input.addData(new ClassificationData("Target_Appearance",cb.getTarget_appearance()));
		input.addData(new ClassificationData("Dependence",cb.getDependence()));
		input.addData(new ClassificationData("Muscular_Atrophy",cb.getMulcular_atrophy()));
		input.addData(new ClassificationData("Calcification",cb.getCalcification()));
		input.addData(new ClassificationData("Vessels",cb.getVessels()));
		input.addData(new ClassificationData("Intratumoral_Hemorrhage",cb.getIntratumorral_hemorrhage()));
		input.addData(new ClassificationData("Fat",cb.getFat()));
		input.addData(new ClassificationData("Fibrosis",cb.getFibrosis()));
		input.addData(new ClassificationData("Fascial_Relationship",cb.getFascial_relationship()));
		input.addData(new ClassificationData("Bone_Alteration",cb.getBone_alteration()));
		input.addData(new ClassificationData("Lesion_Character",cb.getLesion_character()));

		ClassificationResult classificationResult = client.classify(input);
		
		ClassifierResult result = (ClassifierResult) classificationResult.getClassificationResults().get(0);
				
		String resultXML = result.getXML();
		
		result.getProbabilities();
		
		new ArrayList<Integer>();
		
		SAXBuilder builder = new SAXBuilder();
		
		 Document resultDocument = null;
			try {
				resultDocument = builder.build(new StringReader(resultXML));
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}


			Element prob = null;
			prob = resultDocument.getRootElement().getChild("Answer").getChild("Probabilities").getChild("Probabilities").getChild("Matrix").getChild("row");
			
			Element lab = null;
			
			lab = resultDocument.getRootElement().getChild("Answer").getChild("Probabilities").getChild("Labels").getChild("Matrix").getChild("row");
			ResultBeanTPB resultBean = new ResultBeanTPB();
			
			String text = null;
			double[] probabilidades = new double[prob.getChildren("column").size()];
			for (int i=0;i<probabilidades.length;i++){
				text = ((Element) prob.getChildren("column").get(i)).getText();
				probabilidades[i] = Double.parseDouble(text);
			}			
			String[] etiquetas = new String[lab.getChildren("column").size()];
			for (int i=0;i<probabilidades.length;i++){
				text = ((Element) lab.getChildren("column").get(i)).getText();
				etiquetas[i] = text;
			}
		
		for (int i=0; i<probabilidades.length; i++){
			resultBean.setProbabilities(probabilidades[i]);
			resultBean.setLabels(etiquetas[i]);
			resultBean.setLegends(((LegendItem) result.getLegend().get(i)).getClassID());
		}

		
		return resultBean;
	}

	/**
	 * método que elimina un fichero del sistema de archivos
	 * @return boolean; true si el fichero se eliminó correctamente
	 * @param fichero a eliminar
	 */
	public Boolean eliminarFichero(String fichero){
		File f = new File(fichero);
		if(f.isDirectory()) {
			File[] files = f.listFiles();
			for(int i=0;i<files.length;i++)
			{
				files[i].delete();
			}
		}
		return f.delete();
	}
	
	/**
	 * método que guarda el contenido de datos en un fichero
	 * @param fichero, contiene el path al fichero
	 * @param datos, contiene el xml del caso a guardar
	 * @return Boolean, true si se guardó correctamente
	 */
	public Boolean guardarEnFichero(String fichero, String datos) {
		try{
			FileWriter file = new FileWriter(fichero);
			 
	      	BufferedWriter out = new BufferedWriter(file);
	      	out.write(datos);
	 
	      	out.close();
	      	file.close();
		}catch (IOException e){
			return false;
		}
		return true;
	}
	
	/**
	 * Método que devuelve el contenido del fichero que recibe como parámetro
	 * @param fichero, contiene la ruta del fichero
	 * @return String, cadena xml que se encuentra en el fichero pasado por argumentos
	 */
	public String leerFichero(String fichero) {
		String datos = "";
		try{
			FileReader file = new FileReader(fichero);
	      	BufferedReader in = new BufferedReader(file);
	      	
	      	String aux = in.readLine();
	      	while (aux != null){
	      		datos += aux;
	      		aux = in.readLine();
	      	}
	      	file.close();
	      	in.close();
		}catch (IOException e){
			return null;
		}
				
		return datos;
	}
	
	/**
	 * método que ubica el fichero en el lugar oportuno y lo elimina del origen
	 * @param sourceFile, fichero de origen
	 * @param destinationFile, nombre del fichero de destino
	 * @param user, nombre de usuario que realiza la operación
	 * @return Boolean, true si operación realizada con éxito, sino false
	 */
	public Boolean ubicarfichero(String sourceFile, String destinationFile, String user){
		try {
			
			File inFile = new File(sourceFile);
			String dest = "config/" + user + "/" + destinationFile;
			File outFile = new File(dest);
			outFile.createNewFile();
  
			FileInputStream in = new FileInputStream(inFile);
			FileOutputStream out = new FileOutputStream(outFile);
  
			int c;
			
			while ((c = in.read()) != -1)
			   out.write(c);
  
			in.close();
			out.close();
			inFile.delete();
   
		} catch (IOException ex) { return false; }
		return true;
	}	
	
	public Boolean crearDirectorio(String nombre){
		File dir = new File(nombre);

		// If the directory doesn't exist, create it
		if (!dir.exists()) {
			return dir.mkdir();
		} 
		return false;
	}
}
