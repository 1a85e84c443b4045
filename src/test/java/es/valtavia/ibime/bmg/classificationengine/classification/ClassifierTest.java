package es.valtavia.ibime.bmg.classificationengine.classification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.knn.KNN;
import es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda.LDAProjection;
import es.valtavia.ibime.bmg.classificationengine.classification.exceptions.ClassificationErrorException;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Scanner;

import org.jdom.JDOMException;
import org.junit.Test;

/**
 * Methods given as XML running every kind of action, and the result read back.
 * Input: A=2, B=6, C=yes and a 6-point Spectrum of src/test/resources/engine/input.xml.
 */
public class ClassifierTest {

	static String read(String name) {
		return new Scanner(ClassifierTest.class.getResourceAsStream("/engine/" + name), "UTF-8").useDelimiter("\\A").next();
	}

	private Classifier classifier;

	private String classify(String method) throws Exception {
		classifier = new Classifier((Object) method);
		return classifier.classifyFromXMLString(read("input.xml"));
	}

	private Object output(String id, String child) {
		Feature f = classifier.getInputFeatures().getChild("Output_" + id);
		return child == null ? f.getData() : f.getChild("Answer").getChild(child).getData().get(0);
	}

	/** Linear normalization (A/4, B/20) feeds LDA through Output_norm: 0.5 > 0.3 gives class 1 (raw 2 < 6 would give 2). */
	@Test
	public void normalizationChainedIntoLDAWithExtra() throws Exception {
		ClassifierResult r = new ClassifierResult(classify(read("lda.xml")));
		assertEquals(Arrays.asList("0.5", "0.3"), output("norm", null));
		assertEquals("test", r.getClassifierName());
		assertEquals("Clinical", r.getDataType());
		assertEquals(1, r.getResultClassCode());
		assertEquals("Low", r.getResultClassID());
		assertEquals("High", r.getProbabilities().get(1).getClassID());
		assertEquals(1 / (1 + Math.exp(-0.2)), r.getProbabilities().get(0).getProbability(), 1e-9);
		assertEquals("Bajo", r.getLegend().get(0).getName("ESP"));
		assertEquals(1, r.getDataMeans().size());
		assertEquals(1, r.getVisualizationSFs().size());
		LDAProjection p = (LDAProjection) r.getProjection();
		assertEquals(1, p.getBoundaries().size());
		assertEquals("2", p.getSamples().get(1).getLabel());
	}

	/** Step outputs 12 and 6 against the XML threshold 10 give [1, 0]; tansig outputs are all negative. */
	@Test
	public void annStepThresholdAndNegativeOutputs() throws Exception {
		ClassifierResult r = new ClassifierResult(classify(read("ann.xml")));
		assertEquals(0, output("step", "Label"));
		assertEquals(Arrays.asList(1.0, 0.0), classifier.getInputFeatures().getChild("Output_step").getChild("Answer").getChild("Probabilities").getChild("Probabilities").getData());
		assertEquals(1, r.getResultClassCode());
	}

	/** Codification, PCA and PeakIntegration outputs; LinearParametric over Output_pca, read by legend. */
	@Test
	public void transformationsAndLinearParametric() throws Exception {
		ClassifierResult r = new ClassifierResult(classify(read("transformations.xml")));
		assertEquals(Arrays.asList("0.0", "1.0"), output("cod", null));
		assertEquals(Arrays.asList("3.0"), output("pca", null));
		assertEquals(Arrays.asList("0.0767"), output("peak", null));
		assertEquals(2, r.getResultClassCode());
		assertEquals("High", r.getResultClassID());
		assertEquals(1 / (1 + Math.exp(-4.375)), r.getProbabilities().get(1).getProbability(), 1e-9);
	}

	/**
	 * Posteriors of the first of two test points; an exact match with k=1; votes 2, 2 and 1 with the nearest
	 * neighbour in the least voted class: the nearest of a tied class wins.
	 */
	@Test
	public void knnPosteriorsAndTies() {
		double[][] train = {{1}, {2}, {4}}, labels = {{1}, {2}, {2}};
		String[][] ids = {{"a"}, {"b"}, {"c"}};
		KNN knn = new KNN();
		knn.doKNN(train, ids, labels, new double[][] {{0}, {10}}, 2, "euclidean");
		assertArrayEquals(new double[] {2 / 3.0, 1 / 3.0}, knn.getPosteriorProbs(), 1e-6);
		knn.doKNN(train, ids, labels, new double[][] {{1}}, 1, "euclidean");
		assertArrayEquals(new double[] {1, 0}, knn.getPosteriorProbs(), 1e-6);
		knn.doKNN(new double[][] {{5}, {1}, {2}, {3}, {4}}, new String[][] {{"a"}, {"b"}, {"c"}, {"d"}, {"e"}}, new double[][] {{1}, {3}, {2}, {1}, {2}}, new double[][] {{0}}, 5, "euclidean");
		assertEquals(2.0, knn.getResultClasses()[0], 0);
	}

	/** The LDA copy over three projection columns, with every discriminant sum negative: -4 and -3 give class 2. */
	@Test
	public void ldaCopyWithThreeColumnsAndNegativeSums() throws Exception {
		Class<?> c = Class.forName("es.valtavia.ibime.bmg.classificationengine.classification.actions.techniques.lda.CopyOfLDA");
		Constructor<?> k = c.getDeclaredConstructor();
		k.setAccessible(true);
		Object lda = k.newInstance();
		Method m = c.getDeclaredMethod("doLDA", double[][].class, double[][].class, double[][].class), coordinates = c.getMethod("getResultCoordinates"), classes = c.getMethod("getResultClasses");
		m.setAccessible(true);
		coordinates.setAccessible(true);
		classes.setAccessible(true);
		assertEquals(true, m.invoke(lda, new double[][] {{1}}, new double[][] {{1, 0, 0}, {0, 1, 2}}, new double[][] {{-3, -1}, {-1, -2}}));
		assertArrayEquals(new double[] {1, 1, 2}, ((double[][]) coordinates.invoke(lda))[0], 0);
		assertEquals(2, ((int[]) classes.invoke(lda))[0]);
	}

	/** A leaf has no children. */
	@Test
	public void leafFeature() {
		Feature leaf = new Feature("leaf");
		assertNull(leaf.getChild("a"));
		assertFalse(leaf.containsKey("a"));
		assertEquals(0, leaf.getChildsCount());
	}

	/** In the chains, LDA waits on Output_norm and fails after it: the output names the first cause. A cut output is not read. */
	@Test(timeout = 60000)
	public void failuresGiveErrorOutput() throws Exception {
		assertEquals("<OUTPUT>ERROR: Error in variable X</OUTPUT>", classify(read("lda.xml").replace("A>", "X>")));
		assertEquals("<OUTPUT>ERROR: For input string: \"yes\"</OUTPUT>", classify(read("lda.xml").replace("A>", "C>")));
		String norm = read("lda.xml").replaceAll("(?s)<Technique.*</Technique>", "");
		assertEquals("<OUTPUT>ERROR: Error in variable B</OUTPUT>", classify(norm.replace("<B><Matrix><row><column>1<", "<B><Matrix><row><column>2<")));
		assertTrue(classify(norm.replace("\"Linear\"", "\"Missing\"")).startsWith("<OUTPUT>ERROR"));
		assertTrue(new Classifier((Object) read("lda.xml")).classifyFromXMLString("<INPUT>").startsWith("<OUTPUT>ERROR"));
		try {
			new Classifier("any").classify(read("input.xml"));
			throw new AssertionError();
		} catch (ClassificationErrorException e) {
		}
		String out = classify(read("lda.xml"));
		try {
			new ClassifierResult(out.substring(0, out.length() / 2));
			throw new AssertionError();
		} catch (JDOMException e) {
		}
	}
}
