package com.solrevan.server;

import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.solrevan.client.llamada.GreetingService;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class GreetingServiceImpl extends RemoteServiceServlet implements GreetingService {

	/*Los ficheros del cliente estan en config/; las subidas llegan a img/*/
	private static final String CONFIG = "config";
	private static final String USUARIOS = "config/usuarios.xml";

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
		
		ClassifierResult result = classificationResult.getClassificationResults().get(0);
				
		String resultXML = result.getXML();
		
		SAXBuilder builder = new SAXBuilder();
		
		 Document resultDocument = null;
			try {
				resultDocument = builder.build(new StringReader(resultXML));
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}


			Element prob = resultDocument.getRootElement().getChild("Answer").getChild("Probabilities").getChild("Probabilities").getChild("Matrix").getChild("row");
			
			Element lab = resultDocument.getRootElement().getChild("Answer").getChild("Probabilities").getChild("Labels").getChild("Matrix").getChild("row");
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
			resultBean.setLegends(result.getLegend().get(i).getClassID());
		}

		
		return resultBean;
	}

	/**
	 * método que elimina un fichero del sistema de archivos
	 * @return boolean; true si el fichero se eliminó correctamente
	 * @param fichero a eliminar
	 */
	public Boolean eliminarFichero(String fichero){
		File f = enCarpeta(CONFIG, fichero);
		if(f == null) {
			return false;
		}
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
		File f = enCarpeta(CONFIG, fichero);
		if(f == null) {
			return false;
		}
		try{
			if(f.equals(enCarpeta(CONFIG, USUARIOS))) {
				datos = conClaves(f, datos);
			}
			FileWriter file = new FileWriter(f);
			 
	      	BufferedWriter out = new BufferedWriter(file);
	      	try {
	      		out.write(datos);
	      	} finally {
	      		out.close();
	      	}
		}catch (Exception e){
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
		File f = enCarpeta(CONFIG, fichero);
		if(f == null) {
			return null;
		}
		try{
			FileReader file = new FileReader(f);
	      	BufferedReader in = new BufferedReader(file);
	      	try {
	      		String aux = in.readLine();
	      		while (aux != null){
	      			datos += aux + "\n";
	      			aux = in.readLine();
	      		}
	      	} finally {
	      		in.close();
	      	}
	      	if(f.equals(enCarpeta(CONFIG, USUARIOS))) {
	      		datos = sinClaves(datos);
	      	}
		}catch (Exception e){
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
			
			File inFile = enCarpeta("img", sourceFile);
			String dest = "config/" + user + "/" + destinationFile;
			File outFile = enCarpeta(CONFIG, dest);
			if (inFile == null || outFile == null) return false;
			outFile.createNewFile();
  
			try (FileInputStream in = new FileInputStream(inFile);
					FileOutputStream out = new FileOutputStream(outFile)) {
				int c;
			
				while ((c = in.read()) != -1)
				   out.write(c);
			}
			return inFile.delete();
   
		} catch (IOException ex) { return false; }
	}	
	
	public Boolean crearDirectorio(String nombre){
		File dir = enCarpeta(CONFIG, nombre);
		if (dir == null) return false;

		// If the directory doesn't exist, create it
		if (!dir.exists()) {
			return dir.mkdir();
		} 
		return false;
	}

	/**
	 * Comprueba la contraseña del usuario con la guardada en usuarios.xml,
	 * que no sale del servidor
	 * @return Boolean, true si el usuario existe y la contraseña es correcta
	 */
	public Boolean comprobarPassword(String usuario, String pass) {
		try {
			for (Object o : new SAXBuilder().build(enCarpeta(CONFIG, USUARIOS)).getRootElement().getChildren("escritorio")) {
				Element e = (Element) o;
				if (usuario.equals(e.getChildText("nombre"))) {
					String[] guardada = e.getChildText("passwordUser").split("\\$");
					if (guardada.length != 3) {
						return guardada[0].equals(pass); //guardada en claro antes de cifrarse
					}
					return MessageDigest.isEqual(guardada[2].getBytes(), derivar(pass, Base64.getDecoder().decode(guardada[1])).getBytes());
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/*El fichero dentro de la carpeta dada, o null si la ruta sale de ella*/
	private static File enCarpeta(String carpeta, String fichero) {
		Path base = Paths.get(carpeta).toAbsolutePath().normalize();
		Path p = Paths.get(fichero).toAbsolutePath().normalize();
		return p.startsWith(base) && !p.equals(base) ? p.toFile() : null;
	}

	private static String derivar(String pass, byte[] sal) throws Exception {
		PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), sal, 600000, 256);
		return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
	}

	/*usuarios.xml como lo lee el cliente: sin contraseñas*/
	private static String sinClaves(String datos) throws Exception {
		Document doc = new SAXBuilder().build(new StringReader(datos));
		for (Object o : doc.getRootElement().getChildren("escritorio")) {
			((Element) o).getChild("passwordUser").setText("");
		}
		return new XMLOutputter().outputString(doc);
	}

	/*usuarios.xml del cliente: cada usuario guardado conserva su contraseña y la nueva se cifra (PBKDF2)*/
	private static String conClaves(File f, String datos) throws Exception {
		HashMap guardadas = new HashMap();
		if (f.exists()) {
			for (Object o : new SAXBuilder().build(f).getRootElement().getChildren("escritorio")) {
				guardadas.put(((Element) o).getChildText("nombre"), ((Element) o).getChildText("passwordUser"));
			}
		}
		Document doc = new SAXBuilder().build(new StringReader(datos));
		for (Object o : doc.getRootElement().getChildren("escritorio")) {
			Element e = (Element) o;
			String clave = guardadas.containsKey(e.getChildText("nombre")) ? (String) guardadas.get(e.getChildText("nombre")) : e.getChildText("passwordUser");
			if (!clave.startsWith("pbkdf2$")) {
				byte[] sal = new byte[16];
				new SecureRandom().nextBytes(sal);
				clave = "pbkdf2$" + Base64.getEncoder().encodeToString(sal) + "$" + derivar(clave, sal);
			}
			e.getChild("passwordUser").setText(clave);
		}
		return new XMLOutputter().outputString(doc);
	}
}
