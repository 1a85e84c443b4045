package es.valtavia.ibime.bmg.classificationengine.classification;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * This class contains different functions to read and write xml formated elements and objects. The aim of this class is
 * to help to the think layer methods to read and write in files or strings the generic objects of the framework.
 * 
 *
 */
public class XMLFrameworkFunctions
{
	/**
	 * Converts the Element e to its string representation
	 * 
	 * @param e element to be converted
	 * 
	 * @return xml string representation of the element e
	 */
	public static String elementToString(Element e)
	{
		// e must not already have a parent, because JDOM refuses to attach an element to a second
		// parent.
		Document d = new Document(e);
		return documentToString(d);
	}	
	
	/**
	 * Converts the Document d to its string representation
	 * 
	 * @param d document to be converted
	 * 
	 * @return xml string representation of the document d
	 */
	public static String documentToString(Document d)
	{
		// Passes the profile to a buffer
		XMLOutputter outputter = new XMLOutputter();
		// outputString returns a Java String, so this encoding appears only in the XML
		// declaration. The actual bytes are chosen by whoever writes the string out.
		outputter.setFormat(outputter.getFormat().setEncoding("ISO-8859-15"));
		return outputter.outputString(d);
	}
	
	/**
	 * Returns the root element of the given xml string.
	 * 
	 * @param xml in string format
	 * 
	 * @return the root element of the given xml string.
	 */
	public static Element getRootElementFromXMLString(String xml)
	{
    	// Callers get null when parsing fails or reading fails, and must check for it.
    	Element element = null;
		try
		{
			SAXBuilder builder = new SAXBuilder();
			// External entities and DTDs are not loaded
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = builder.build(new StringReader(xml));
			element = document.getRootElement();
		}
		catch (JDOMException e){
			e.printStackTrace();
		}
		catch (IOException e){
			e.printStackTrace();
		}
		return element;
	}
	
	/**
	 * Put all the parameters of the profile (in the signal processing space) to a tree.
	 * 
	 * @param sf element having the selected features in tree form
	 * @param sfelement feature where the tree form of the profile is added
	 */
	public static void readSelectedFeatures(Element sf, Feature sfelement)
	{
		List sf_childs = sf.getChildren();
		// Iterates the features of the selected_features adding its childs to the tree
		Iterator iter = sf_childs.listIterator();
		while (iter.hasNext())
		{
			Element actual_sf = (Element) iter.next();
			// An element without a Matrix child is a group: a branch feature is created and its
			// own children are read into it. An element with a Matrix becomes a leaf holding
			// 0-based positions. Only the first row of the first Matrix is read.
			if (actual_sf.getChildren("Matrix").size() <= 0)
			{
				Feature e = new Feature(actual_sf.getName());
				sfelement.addChild(e);
				readSelectedFeatures(actual_sf, e);
			}
			else
			{
				// Get the indexes of the vector
				List sf_vec = actual_sf.getChild("Matrix").getChild("row").getChildren();
				
				// Iterates the columns to get the indexes of the position vector
				Iterator iter2 = sf_vec.listIterator();
				Vector<Object> vpos = new Vector<Object>();
				while (iter2.hasNext()){
					Element e = (Element) iter2.next();
					// Indexes in the xml start at 1
					int index = Integer.parseInt(e.getText().trim()) - 1;
					
					vpos.add(index);
				}
				Feature e = new Feature(actual_sf.getName(), vpos);
				sfelement.addChild(e);
			}
		}
	}
	
	/**
	 * Reads a matrix represented by the previous element
	 */
	public static double[][] readMatrix(Element e)
	{
		// The column count comes from the first row. A longer later row throws
		// ArrayIndexOutOfBoundsException, and a shorter one leaves 0.0 in its missing cells. An
		// element with no children throws at get(0). Example: rows of 3 and 2 values give a 2x3
		// matrix with matrix[1][2] = 0.0.
		double[][] matrix = new double[e.getChildren().size()][((Element)e.getChildren().get(0)).getChildren().size()];	
		List NL1 = e.getChildren();
				
		for(int i = 0; i < NL1.size(); i++){
			List NL2 = ((Element)NL1.get(i)).getChildren();
			
			for(int j = 0; j < NL2.size(); j++){
				matrix[i][j] = Double.parseDouble(((Element)NL2.get(j)).getText().trim());
			}
		}		
		return matrix;
	}
	
	/**
	 * Reads a matrix of strings represented by the previous element
	 */
	public static String[][] readStringMatrix(Element e)
	{
		// As in readMatrix, but the missing cells of shorter rows stay null and the text is kept
		// untrimmed.
		String[][] matrix = new String[e.getChildren().size()][((Element)e.getChildren().get(0)).getChildren().size()];	
		List NL1 = e.getChildren();
				
		for(int i = 0; i < NL1.size(); i++){
			List NL2 = ((Element)NL1.get(i)).getChildren();
			
			for(int j = 0; j < NL2.size(); j++){
				matrix[i][j] = ((Element)NL2.get(j)).getText();
			}
		}		
		return matrix;
	}
	
	/**
	 * Reads a matrix represented by the previous element
	 */
	public static Vector<Vector<Double>> readDoubleVectorMatrix(Element e)
	{
		// Rows keep their own lengths here, so ragged input is accepted. A row without children
		// yields an empty vector.
		Vector<Vector<Double>> matrix = new Vector<Vector<Double>>();	
		List NL1 = e.getChildren();
				
		for(int i = 0; i < NL1.size(); i++){
			List NL2 = ((Element)NL1.get(i)).getChildren();
			
			Vector<Double> v2 = new Vector<Double>();
			
			for(int j = 0; j < NL2.size(); j++){
				v2.add(Double.parseDouble(((Element)NL2.get(j)).getText()));
			}
			matrix.add(v2);
		}		
		return matrix;
	}

	/**
	 * Reads a matrix represented by the previous element
	 */
	public static Vector<Vector<String>> readStringVectorMatrix(Element e)
	{
		Vector<Vector<String>> matrix = new Vector<Vector<String>>();	
		List NL1 = e.getChildren();
				
		for(int i = 0; i < NL1.size(); i++){
			List NL2 = ((Element)NL1.get(i)).getChildren();
			
			Vector<String> v2 = new Vector<String>();
			
			for(int j = 0; j < NL2.size(); j++){
				// Text is stored untrimmed, whereas readStringArrayList trims each column.
				v2.add(((Element)NL2.get(j)).getText());
			}
			matrix.add(v2);
		}		
		return matrix;
	}
	
	/**
	 * Write a matrix of real numbers into the standard output.
	 */
	public static Element writeMatrix(double[][] matrix)
	{
		Element matrixelement = new Element("Matrix");
		for (int i = 0; i < matrix.length; i++)
		{
			// Every row is read up to the length of row 0. A shorter row throws, and an empty
			// array prints nothing. Values go out separated by spaces with no row breaks.
			for (int j = 0; j < matrix[0].length; j++)
				System.out.print(matrix[i][j] + " ");
		}
		return matrixelement;
	}

	/**
	 * Create the element in the correct format (MATRIX + COLUMNS) holding the values of a vector
	 */
	public static Element writeDoubleVector(Vector v)
	{
		// This produces the single-row Matrix/row/column layout that readSelectedFeatures and
		// readStringArrayList read back. A null element in v throws at toString.
		Element matrixvector = new Element("Matrix");
		Element row = new Element("row");
		matrixvector.addContent(row); 
		Iterator iter = v.iterator();
		while (iter.hasNext())
		{
			Element column = new Element("column");
			String number = iter.next().toString();
			column.setText(number);
			row.addContent(column);
		}
		return matrixvector;
	}
	
	/**
	 * Create the element in the correct format (MATRIX + COLUMNS) to fill an ArrayList of strings in the previous element
	 */
	public static Element writeStringArrayList(ArrayList<Object> a)
	{
		Element matrixvector = new Element("Matrix");	
		Element row = new Element("row");
		matrixvector.addContent(row); 
		Iterator<Object> iter = a.iterator();
		
		while (iter.hasNext())
		{
			Element column = new Element("column");
			String text;
			// An element that is not a String still gets a column, so later values keep their
			// positions.
			try
			{
				text = (String) iter.next();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				text = null;
			}
			column.setText(text);
			row.addContent(column);
		}
		return matrixvector;
	}

	/**
	 * Read the ArrayList of string from the previous element in the correct format (MATRIX + COLUMNS)
	 */
	public static ArrayList<Object> readStringArrayList(Element e)
	{
		ArrayList<Object> a = null;
		// First gets the first row
		Element row = (Element) e.getChildren().get(0);
		// Now the different columns
		List<Element> columns = row.getChildren();
		a = new ArrayList<Object>(columns.size());
		for (Element column : columns)
			a.add(column.getText().trim());
		
		return a;
	}	

	/**
	 * Create the element in the correct format (MATRIX + COLUMNS) holding the tokens of a
	 * space or tab separated string.
	 */
	public static Element writeStringArray(String array){
		Element matrixvector = new Element("Matrix");	
		Element row = new Element("row");
		matrixvector.addContent(row); 
			
		// Runs of spaces or tabs yield no empty tokens, and newlines are not separators. Example:
		// "a  b\tc" gives three columns.
		StringTokenizer st = new StringTokenizer(array, " \t");
		
		while(st.hasMoreTokens()){
			Element column = new Element("column");
			String value = st.nextToken();
		
			column.setText(value);
			row.addContent(column);
		}
		return matrixvector;
	}
	/**
	 * Create the element in the correct format (MATRIX + COLUMNS) holding a single string.
	 */
	public static Element writeString(String value){
		Element matrixvector = new Element("Matrix");	
		Element row = new Element("row");
		matrixvector.addContent(row); 
			
		Element column = new Element("column");
	
		column.setText(value);
		row.addContent(column);
		return matrixvector;
	}
}
