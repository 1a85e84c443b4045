/*
 * Parses an XML string into the bound ClassificationInput and later serializes the same parsed
 * document again with a classifier name set. readInput must run first, because it stores the JDOM
 * document that createClassifierInput edits. It also fills the question, doctor name, identifier
 * and a Feature tree built recursively from the Data element. Parse and IO failures are only
 * printed and leave input_document as it was.
 */
package es.valtavia.ibime.bmg.classificationengine.classification;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class ClassificationInputXMLDataFramework extends ClassificationInputDataFramework {
    Document 		input_document;

    protected void readInput(Object input) {
		try {
			Feature input_data 	= new Feature("input_data");
			SAXBuilder builder 	= new SAXBuilder();
			//do not resolve external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			input_document 		= builder.build(new StringReader((String) input));
			Element input_el 	= input_document.getRootElement(); //get the input root element
			// Question_to_solve is required, since trim runs on its text; Doctor_name and
			// Identifier may be absent and are then stored as null.
			classificationInput.setQuestionToSolve(input_el.getChildText("Question_to_solve").trim());
			classificationInput.setDoctorName(input_el.getChildText("Doctor_name"));
			classificationInput.setIdentifier(input_el.getChildText("Identifier"));//read doctor name and identifier
			//read input data
			//get data element
			List data = input_el.getChild("Data").getChildren();
			//Read data elements one by one
			for (Iterator iter=data.iterator();iter.hasNext();){
				// Each child of Data becomes a child of the input_data root, so
				// <Data><Age><Matrix>…</Matrix></Age></Data> gives input_data with a leaf named
				// Age.
				readInputData((Element) iter.next(),input_data);
			}
			classificationInput.setInputData(input_data);
		} catch (JDOMException e) {
			System.out.println(e.toString());
		} catch (IOException ioe){
			System.out.println(ioe.toString());
		}
	}

    /**
     * Changes the stored document, so the name set by one call stays for later calls. An existing
     * Classifier_name is overwritten rather than added a second time.
     */
    public Object createClassifierInput(String classifierName){
		//write classifier name
		if (input_document.getRootElement().getChild("Classifier_name")!=null){
			input_document.getRootElement().getChild("Classifier_name").setText(classifierName);
		} else {
			input_document.getRootElement().addContent(new Element("Classifier_name").setText(classifierName));
		}
		XMLOutputter outputter = new XMLOutputter();
		// The output declares ISO-8859-15, but outputString returns a String, so whoever writes it
		// as bytes must use that same encoding.
		outputter.setFormat(outputter.getFormat().setEncoding("ISO-8859-15"));
		return outputter.outputString(input_document);
	}

	/**
	 * An element with a Matrix child becomes a leaf holding the first Vector from
	 * readDoubleVectorMatrix, and its other children are ignored. Any other element becomes an
	 * inner Feature whose child elements are read under it; an element with no children becomes an
	 * empty inner Feature.
	 */
	private void readInputData (Element data, Feature feature){	
		//if it holds a matrix, add child with name and data
		if (data.getChildren("Matrix").size()>0){
			Feature new_feature = new Feature(data.getName(),((Vector) XMLFrameworkFunctions.readDoubleVectorMatrix(data.getChild("Matrix")).get(0)));
			feature.addChild(new_feature);
		} else { //is structure
			Feature new_feature = new Feature(data.getName());
			feature.addChild(new_feature);
			for (Iterator iter=data.getChildren().iterator();iter.hasNext();){
			 readInputData((Element) iter.next(),new_feature);
			}
		}
	}
}
