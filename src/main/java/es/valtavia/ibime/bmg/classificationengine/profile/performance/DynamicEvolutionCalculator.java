/*
 * Reads a space-separated corpus file into parallel vectors of values, class labels and optional
 * identifiers, and turns a whitespace-separated string of 1024 values into an XML classifier
 * request. readCorpusFile resets and refills the package-visible vectors corpus_v, classes_v and
 * identifiers_v, so their contents are complete only once it returns. getXMLclassifier_input
 * builds a JDOM tree holding the classifier name and two 512-column matrices, then serializes it
 * to a string.
 */
package es.valtavia.ibime.bmg.classificationengine.profile.performance;

import es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class DynamicEvolutionCalculator {

	private String corpusFile;

	private String classifierName;

	Vector<Vector> corpus_v;

	Vector<String> classes_v;

	Vector<String> identifiers_v;

	Vector<Double> accumulated;

	Vector<Double> posteriors;

	public DynamicEvolutionCalculator() {
		throw new Error("Unresolved compilation problems: \n\tThe local variable classifier_output may not have been initialized\n\tXMLFrameworkFunctions cannot be resolved\n\tXMLFrameworkFunctions cannot be resolved\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n");
	}

	public static void main(String[] args) {
		DynamicEvolutionCalculator dynamicEvolutionCalculator = new DynamicEvolutionCalculator();
	}

	private double getWinnerClassPosterior(String data, int realClass) {
		throw new Error("Unresolved compilation problems: \n\tXMLFrameworkFunctions cannot be resolved\n\tXMLFrameworkFunctions cannot be resolved\n");
	}

	/**
	 * Replaces corpus_v, classes_v and identifiers_v with rows from a space-separated file, one
	 * row per non-blank, non-comment line. Index i in each vector refers to the same line, though
	 * identifiers_v is filled only when has_identifiers is set.
	 */
	public void readCorpusFile(String cFile, boolean has_identifiers) {
		// All three vectors are replaced rather than appended to, so each call drops the rows of
		// any earlier read.
		corpus_v = new Vector<Vector>();
		classes_v = new Vector<String>();
		identifiers_v = new Vector<String>();
		try {
			File f_file = new File(cFile);
			BufferedReader in_cfile = new BufferedReader(new FileReader(f_file));
			String s;
			while ((s = in_cfile.readLine()) != null) {
				// Only the space character separates tokens here, so a tab stays inside a token.
				StringTokenizer tokens = new StringTokenizer(s, " ");
				// An empty or all-space line has no token and is skipped.
				if (!tokens.hasMoreTokens())
					continue;
				String token = tokens.nextToken();
				// Lines starting with "#" are comments
				if (!token.startsWith("#")) {
					Vector<String> v = new Vector<String>();
					// The row is added before it is filled; values added below still appear in
					// corpus_v through the same reference.
					corpus_v.add(v);
					// With identifiers, a line needs a second token after the identifier; a lone
					// identifier makes nextToken throw NoSuchElementException, which the
					// IOException handler does not catch.
					if (has_identifiers) {
						identifiers_v.add(token);
						token = tokens.nextToken();
					}
					// Every token but the last is a value; the last one is the class
					while (tokens.hasMoreElements()) {
						v.add(token);
						token = tokens.nextToken();
					}

					classes_v.add(token);
				}

			}
			in_cfile.close();
		} catch (IOException e) {
			// On a read failure the vectors keep the rows read before it, since they were reset at
			// the start.
			System.out.println("ERROR READING FILES");
			return;
		}
	}

	private ClassificationInput getClassificationInput(String classifierName, String data) {
		throw new Error("Unresolved compilation problems: \n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n\tFeature cannot be resolved to a type\n");
	}

	/**
	 * Builds INPUT holding Classifier_name, Doctor_name and Data > SV > LE and SE, where LE and SE
	 * each hold Matrix > one row of 512 column elements, and returns the document as an XML
	 * string.
	 */
	@SuppressWarnings("deprecation")
	private String getXMLclassifier_input(String classifier_name, String data) {
		System.out.println(classifier_name);

		String xmlmsg = "";

		Element classifier_input = new Element("INPUT");
		classifier_input.addContent(new Element("Classifier_name").setText(classifier_name));
		classifier_input.addContent(new Element("Doctor_name").setText("House"));

		Element le_row = new Element("row");
		Element se_row = new Element("row");

		// Rows are attached to their matrices before they get columns; the loops below add into
		// these same row objects.
		Element le_matrix = new Element("Matrix").addContent(le_row);
		Element se_matrix = new Element("Matrix").addContent(se_row);

		Element le_element = new Element("LE").addContent(le_matrix);
		Element se_element = new Element("SE").addContent(se_matrix);

		// The default delimiters split on any whitespace. data needs at least 1024 tokens, or
		// nextToken throws NoSuchElementException; tokens after the 1024th are ignored.
		StringTokenizer st = new StringTokenizer(data);
		int i;

		// First 512 values belong to LE, the next 512 to SE
		for (i = 0; i < 512; i++) {
			Element Value = new Element("column").addContent(st.nextToken());
			le_row.addContent(Value);
		}
		// i carries on from 512, so this loop takes tokens 513 to 1024 in order.
		for (; i < 1024; i++) {
			Element Value = new Element("column").addContent(st.nextToken());
			se_row.addContent(Value);
		}

		Element sv_element = new Element("SV");
		sv_element.addContent(le_element);
		sv_element.addContent(se_element);

		Element data_element = new Element("Data").addContent(sv_element);
		classifier_input.addContent(data_element);

		Document d = new Document(classifier_input);

		XMLOutputter outputter = new XMLOutputter();
		// The encoding is only named in the XML declaration, because outputString returns a Java
		// String, not encoded bytes.
		outputter.setFormat(outputter.getFormat().setEncoding("ISO-8859-15"));
		xmlmsg = outputter.outputString(d);

		return xmlmsg;
	}
}
