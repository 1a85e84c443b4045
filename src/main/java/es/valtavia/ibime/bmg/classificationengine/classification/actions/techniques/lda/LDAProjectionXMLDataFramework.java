/*
 * Parses a JDOM chart element into boundary segments, class prototypes and projected samples, each
 * built from the first two values of a matrix row. readData walks the Boundaries/B, Prototypes/P
 * and TDF children in that order and keeps the results for the getters. Any exception is printed
 * and then rethrown.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.ProjectionDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.SampleCoordinate2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class LDAProjectionXMLDataFramework extends ProjectionDataFramework implements _LDAProjectionDataFramework{

	/**
	 * Created once per instance and only appended to by readData, so a second call adds the new
	 * samples after the old ones.
	 */
	private ArrayList<SampleCoordinate2D> samples = new ArrayList<SampleCoordinate2D>();
	private ArrayList<Boundary> boundaries = new ArrayList<Boundary>();
	private ArrayList<SampleCoordinate2D> prototypes = new ArrayList<SampleCoordinate2D>();
	
	public LDAProjectionXMLDataFramework() {
		super();
	}
	
	public void readData(Object data)throws Exception{

		try{
			
			//Get root element
			Element chartElement = (Element) data;
			

			//Get Boundaries element
			Element Boundaries_element = chartElement.getChild("Boundaries");
			
			//Read every boundary
			List boundaries_list= Boundaries_element.getChildren("B");

			Vector<Boundary> v = new Vector<Boundary>();
			for (int i = 0; i< boundaries_list.size(); i++ )
			{
				Element B = (Element) boundaries_list.get(i);
				String from = B.getChildText("From");
				String to = B.getChildText("To");
				
				// Only row 0, columns 0 and 1, is used as the start point; destiny gives the end
				// point in the same way.
				double[][] origin =
					XMLFrameworkFunctions.readMatrix(B.getChild("origin").getChild(
					"Matrix"));
				
				double[][] destiny =
					XMLFrameworkFunctions.readMatrix(B.getChild("destiny").getChild(
					"Matrix"));
				
				Boundary boundary = new Boundary(from, to, 
						origin[0][0], origin[0][1],
						destiny[0][0], destiny[0][1]);
				
				v.add(boundary);

			}
			// A fresh list replaces the old one, so lists returned earlier by getBoundaries keep
			// their old contents.
			boundaries = new ArrayList<Boundary>();
			for (int i = 0; i< v.size(); i++ ){
				boundaries.add(v.get(i));
			}
			
			Element Prototypes_element = chartElement.getChild("Prototypes");
			
			//Read every prototype
			List prototypes_list= Prototypes_element.getChildren("P");
			
			Vector<SampleCoordinate2D> v2 = new Vector<SampleCoordinate2D>();
			for (int i = 0; i< prototypes_list.size(); i++ )
			{
				Element P = (Element) prototypes_list.get(i);
				// getChildText gives null when there is no class element, and the prototype then
				// gets a null label.
				String label = P.getChildText("class");
				
				double[][] coordinates =
					XMLFrameworkFunctions.readMatrix(P.getChild("Coordinates").getChild(
					"Matrix"));
				SampleCoordinate2D prototype = new SampleCoordinate2D(
						coordinates[0][0], coordinates[0][1], label);
				
				v2.add(prototype);

			}
			prototypes = new ArrayList<SampleCoordinate2D>();
			for (int i = 0; i< v2.size(); i++ ){
				prototypes.add(v2.get(i));
			}

			Element TDFelement = chartElement.getChild("TDF");
			double[][] TDFdata =
				XMLFrameworkFunctions.readMatrix(TDFelement.getChild("Data").getChild("Matrix"));
			String[][] TDFlabels =
				XMLFrameworkFunctions.readStringMatrix(TDFelement.getChild("Labels").getChild("Matrix"));
			String[][] TDFidentifiers =
				XMLFrameworkFunctions.readStringMatrix(TDFelement.getChild("Identifiers").getChild("Matrix"));
			// Row i of Data, Labels and Identifiers describes the same sample, so the label and
			// identifier matrices need at least as many rows as Data.
			for (int i = 0;i< TDFdata.length; i++){
				SampleCoordinate2D sc = new SampleCoordinate2D(TDFdata[i][0], TDFdata[i][1], TDFlabels[i][0], TDFidentifiers[i][0]);
				samples.add(sc);
			}

		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	public ArrayList<Boundary> getBoundaries() {
		return boundaries;
	}
	public ArrayList<SampleCoordinate2D> getPrototypes() {
		return prototypes;
	}
	public ArrayList<SampleCoordinate2D> getSamples() {
		return samples;
	}
}
