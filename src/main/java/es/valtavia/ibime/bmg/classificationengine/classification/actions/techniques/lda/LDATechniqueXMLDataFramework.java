/*
 * Reads the discriminant model for LDATechnique from the action's XML root: the W, FDF and Sigma
 * matrices, the Priori row and the class prototypes, each wrapped in a Matrix child.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassifierActionXMLDataFramework;
import es.valtavia.ibime.bmg.classificationengine.classification.XMLFrameworkFunctions;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Boundary;
import es.valtavia.ibime.bmg.classificationengine.classification.common.Prototype;

import org.jdom.Element;

public class LDATechniqueXMLDataFramework extends ClassifierActionXMLDataFramework implements _LDATechniqueDataFramework{
	 
	private double[][] W;
	private double[][] FDF;
	private Boundary[] Boundaries;
	private Prototype[] Prototypes;
	private double[][] Sigma;
	private double[] Priors;
	public LDATechniqueXMLDataFramework() {
		super();
	}
	
	public void readActionData(){
		
		W =
			XMLFrameworkFunctions.readMatrix(root_element.getChild("W").getChild(
			"Matrix"));
		
		FDF =
			XMLFrameworkFunctions.readMatrix(root_element.getChild("FDF").getChild(
			"Matrix"));
		
		Sigma =
			XMLFrameworkFunctions.readMatrix(root_element.getChild("Sigma").getChild(
			"Matrix"));
		
		// Only the first matrix row is kept, so the priors must be written as a single row with
		// one value per class.
		Priors =
			XMLFrameworkFunctions.readMatrix(root_element.getChild("Priori").getChild(
			"Matrix"))[0];

		Element PrototypesElement = root_element.getChild("Prototypes");
		
		// Every child of Prototypes is read, whatever its tag; each needs a class text, trimmed
		// here, and a Coordinates matrix whose first row becomes the point.
		Prototypes = new Prototype[PrototypesElement.getChildren().size()];
		for (int i = 0; i<PrototypesElement.getChildren().size(); i++){
			Element e = (Element) PrototypesElement.getChildren().get(i);
			
			double[][] coordinates =
				XMLFrameworkFunctions.readMatrix(e.getChild("Coordinates").getChild(
				"Matrix"));
			
			Prototype p = new Prototype(e.getChildText("class").trim(), coordinates[0]);
			Prototypes[i] = p;
		}

	}

	
	public double[][] getW() {
		return W;
	}

	public double[][] getFDF() {
		return FDF;
	}
	
	public double[][] getSigma(){
		return Sigma;
	}

	public Boundary[] getBoundaries() {
		return Boundaries;
	}
	
	public Prototype[] getPrototypes(){
		return Prototypes;
	}

	public double[] getPriors() {
		return Priors;
	}

	
}
