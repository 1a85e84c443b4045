/*
 * Drives the classification engine the way the web app does, using the shipped settings and
 * classifiers. The settings are loaded once into the static Configuration.defaultProps, with the
 * classifiers path rebased onto the web app folder; the engine code in every test reads them.
 * input() builds a request from the first fields of CASE with the given classifier names. The
 * tests check per-classifier results, the RPC bean of greetServer, descriptions, joined
 * probabilities, ranking, configuration lookup, output files of the local server, skipping of
 * failing classifiers, and ID uniqueness across threads.
 */
package es.valtavia.ibime.bmg.classificationengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrevan.client.datos.CaseBeanTPB;
import com.solrevan.client.datos.ResultBeanTPB;
import com.solrevan.server.GreetingServiceImpl;

import es.valtavia.ibime.bmg.classificationengine.classification.Feature;
import es.valtavia.ibime.bmg.classificationengine.classification.LocalClassificationServer;
import es.valtavia.ibime.bmg.classificationengine.client.LocalClassificationEngineClient;
import es.valtavia.ibime.bmg.classificationengine.data.ClassProbability;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationData;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationID;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationInput;
import es.valtavia.ibime.bmg.classificationengine.data.ClassificationResult;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierDescription;
import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;
import es.valtavia.ibime.bmg.classificationengine.profile.rankingmodelv1.RankingModelV1;
import es.valtavia.ibime.bmg.classificationengine.profile.rankingmodelv1.ScoreV1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine as the web app uses it, over the shipped settings and classifiers of src/main/webapp/config.
 */
public class EngineTest {

	/**
	 * FIELDS and CASE are parallel, with 23 entries each: CASE[i] is the value of FIELDS[i].
	 */
	static final String[] FIELDS = {"Age", "Clinical_Presentation", "Location", "Size", "Shape", "T1_Hyperintense_Tracts",
			"T1_Signal_Intensity", "T2_Signal_Intensity", "Margins", "Homogeneity", "Edema", "Multiplicity", "Target_Appearance",
			"Dependence", "Muscular_Atrophy", "Calcification", "Vessels", "Intratumoral_Hemorrhage", "Fat", "Fibrosis",
			"Fascial_Relationship", "Bone_Alteration", "Lesion_Character"};

	/** A large, irregular, invading lesion of an older patient. */
	static final String[] CASE = {"65", "2", "2", "11", "3", "1", "2", "3", "2", "2", "1", "0", "0", "2", "0", "1", "1", "1", "0", "1", "3", "0", "1"};

	static final String BM = "benign_malignant", VCF = "vascular_cystic_fat";

	/**
	 * The web app reads config/classification.properties from its working folder; tests run from the project root,
	 * so the shipped file is loaded with its classifiers path taken from the web app folder.
	 */
	@BeforeClass
	public static void settings() throws Exception {
		Configuration.defaultProps = new Properties();
		Configuration.defaultProps.load(new FileInputStream("src/main/webapp/config/classification.properties"));
		// A relative value p becomes src/main/webapp/p, so it resolves from the project root.
		Configuration.defaultProps.setProperty("classifiers-path", "src/main/webapp/" + Configuration.defaultProps.getProperty("classifiers-path"));
	}

	/**
	 * Fills the first `fields` names, each value as a one-element list. A count above 23 runs past
	 * FIELDS. The fixed user and ID are checked by the round-trip test.
	 */
	static ClassificationInput input(int fields, String... classifiers) {
		ClassificationInput in = new ClassificationInput("user", "pass", "case", new ClassificationID("id1"));
		for (String c : classifiers)
			in.addClassifierName(c);
		for (int i = 0; i < fields; i++)
			in.addData(new ClassificationData(FIELDS[i], new ArrayList<Object>(Arrays.asList(CASE[i]))));
		return in;
	}

	static ClassificationResult classify() {
		return new LocalClassificationEngineClient().classify(input(23, BM, VCF));
	}

	@Test
	public void clientClassifiesWithEachClassifier() {
		// Results come in the order the names were given: benign_malignant, then
		// vascular_cystic_fat.
		ArrayList<ClassifierResult> r = classify().getClassificationResults();
		assertEquals(2, r.size());
		assertEquals(BM, r.get(0).getClassifierName());
		assertEquals("Maligno", r.get(0).getResultClassID());
		assertEquals(1.0, r.get(0).getProbabilities().get(1).getProbability(), 1e-9);
		assertEquals(VCF, r.get(1).getClassifierName());
		assertEquals(3, r.get(1).getProbabilities().size());
	}

	@Test
	public void greetServerGivesProbabilitiesLabelsAndLegends() {
		String[][] legends = {{"Benigno", "Maligno"}, {"Vascular", "Quistico", "Graso"}};
		for (String[] legend : legends) {
			// The same case goes to the two-class classifier when the legend has two names, and to
			// the three-class one otherwise.
			ResultBeanTPB r = new GreetingServiceImpl().greetServer(new CaseBeanTPB(legend.length == 2 ? BM : VCF, "45", 1, 2, "5", 1, 0, 2, 3, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1));
			assertEquals(Arrays.asList(legend), r.getLegends());
			// Labels are the class codes as strings, one per class.
			assertEquals(legend.length == 2 ? Arrays.asList("1.0", "2.0") : Arrays.asList("1.0", "2.0", "3.0"), r.getLabels());
			double sum = 0;
			for (double p : r.getProbabilities())
				sum += p;
			assertEquals(1.0, sum, 1e-5);
		}
	}

	@Test
	public void descriptionsOfEveryClassifierFolder() {
		// The names are collected in a TreeSet, so the check does not depend on folder order.
		assertEquals(2, new ClassificationServer().getClassifiersDescriptions().length);
		TreeSet<String> names = new TreeSet<String>();
		for (ClassifierDescription d : new LocalClassificationEngineClient().getClassifiersDescriptions())
			names.add(d.getClassifierName());
		assertEquals("[" + BM + ", " + VCF + "]", names.toString());
	}

	@Test
	public void normalizedProbabilitiesJoinClassifiers() {
		ClassificationResult cr = classify();
		double sum = 0;
		for (ClassProbability p : cr.getNormalizedProbabilities().values())
			sum += p.getProbability();
		// The map joins class IDs from both classifiers, 2 + 3 = 5. Each classifier's
		// probabilities sum to 1, yet the total is 1, and Maligno's 1.0 from benign_malignant is
		// expected as 0.5.
		assertEquals(5, cr.getNormalizedProbabilities().size());
		assertEquals(1.0, sum, 1e-5);
		assertEquals(0.5, cr.getNormalizedProbabilities().get("Maligno").getProbability(), 1e-6);
	}

	/** Static and dynamic performances are 0.8 and 0.6 in the two profiles: 0.64 and 0.36 once normalized. */
	@Test
	public void rankingFromProfiles() throws Exception {
		ArrayList<ClassifierResult> r = classify().getClassificationResults();
		// rank sets a ScoreV1 on each result; L1 is read from the first and L2 from the second.
		new RankingModelV1().rank(r);
		assertEquals(0.64, ((ScoreV1) r.get(0).getScore()).getL1ranking(), 1e-9);
		assertEquals(0.36, ((ScoreV1) r.get(1).getScore()).getL2ranking(), 1e-9);
	}

	@Test
	public void descriptionChecksInputAndInputRoundTrips() throws Exception {
		ClassifierDescription d = new ClassifierDescription(ClassifierDataFramework.getInstance().getClassifierDescription(BM));
		assertTrue(d.discriminates("Maligno"));
		assertFalse(d.discriminates("Graso"));
		// All 23 fields pass; with 22, Lesion_Character is missing and the check fails.
		assertTrue(d.checkValidInput(input(23)));
		assertFalse(d.checkValidInput(input(22)));
		// Goes through toXML and back with two fields; names, values and the user login must
		// survive.
		ClassificationInput in = ClassificationInput.getClassificationInput(input(2, BM, VCF).toXML());
		assertEquals(Arrays.asList(BM, VCF), in.getClassifierNames());
		assertEquals(Arrays.asList("Age", "Clinical_Presentation"), in.getClassificationDataNames());
		assertEquals(Arrays.asList("2"), in.getClassificationData().get(1).getData());
		assertEquals("user", in.getUserLogin());
		assertEquals("id1", in.getClassificationID().toString());
	}

	@Test
	public void configuration() throws Exception {
		assertEquals("es", Configuration.getProperty("locale"));
		// getProperty finds "es" while getDefaultProperty gives null for the same key.
		assertEquals(null, Configuration.getDefaultProperty("locale"));
		assertEquals("/method.xml", Configuration.getProperty("method-file"));
		assertTrue(Configuration.getModule("classifier-data-framework") instanceof FileSystemClassifierDataFramework);
		try {
			// getModule treats the value as a class name. "/method.xml" is not one, so the cause
			// is ClassNotFoundException. The AssertionError is not caught by the catch below, so
			// the test fails if nothing is thrown.
			Configuration.getModule("method-file");
			throw new AssertionError();
		} catch (ConfigurationException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
		try {
			Configuration.getProperties("missing.properties");
			throw new AssertionError();
		} catch (FileNotFoundException e) {
		}
		// "-c data" maps c to data; a flag with no value, such as "-v", maps to "true".
		Configuration.setCommandLineArgs(new String[] {"-c", "data", "-v"});
		assertEquals("data", Configuration.getCommandLineArg("c"));
		assertEquals("true", Configuration.getCommandLineArg("v"));
	}

	/** C:/Output is relative to the working folder on Linux; what the test creates there is removed. */
	@Test
	public void localServerClassifiesInOrderAndWritesOutputs() throws Exception {
		// Builds the older input form: a Feature tree input_data → Clinical → one leaf per field,
		// each holding its single value.
		Feature data = new Feature("input_data"), clinical = new Feature("Clinical");
		data.addChild(clinical);
		for (int i = 0; i < FIELDS.length; i++)
			clinical.addChild(new Feature(FIELDS[i], new Vector<Object>(Arrays.asList(CASE[i]))));
		es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput old = new es.valtavia.ibime.bmg.classificationengine.classification.ClassificationInput();
		old.setInputData(data);
		File c = new File("C:"), out = new File(c, "Output");
		// On Linux "C:" is a relative folder in the working directory. madeC is read before mkdirs
		// creates it, so the finally block removes only folders this test made.
		boolean madeC = !c.exists(), madeOut = out.mkdirs();
		try {
			// The names are given in reverse order, and the results follow it.
			ArrayList<ClassifierResult> r = new LocalClassificationServer().classify(old, new ArrayList<String>(Arrays.asList(VCF, BM)));
			assertEquals(VCF, r.get(0).getClassifierName());
			assertEquals("Maligno", r.get(1).getResultClassID());
			// The local server writes output_<classifier>.xml holding exactly the result's XML.
			assertEquals(r.get(1).getXML(), new String(Files.readAllBytes(new File(out, "output_" + BM + ".xml").toPath())));
		} finally {
			new File(out, "output_" + BM + ".xml").delete();
			new File(out, "output_" + VCF + ".xml").delete();
			if (madeOut)
				out.delete();
			if (madeC)
				c.delete();
		}
	}

	/** The local server lists the classifier folders; an XML string input, well formed or not (the parse error printed), gives "". */
	@Test
	public void localServerClassifiesStringInput() {
		LocalClassificationServer server = new LocalClassificationServer();
		assertEquals("[" + BM + ", " + VCF + "]", new TreeSet<String>(server.getClassifiers()).toString());
		assertEquals("", server.classify("<INPUT><Question_to_solve>q</Question_to_solve><Data/></INPUT>"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to check the printed parse error. The finally block restores
		// it even when the assertion fails.
		System.setOut(new PrintStream(printed));
		try {
			assertEquals("", server.classify("<INPUT>"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("JDOMParseException"));
	}

	/**
	 * A classifier whose method can not be loaded, or an input that lacks a feature, gives an ERROR output, which the
	 * client leaves out.
	 */
	@Test(timeout = 60000)
	public void clientSkipsFailingClassifier() {
		// "missing" has no classifier, so its ERROR output is left out and only benign_malignant
		// remains. With 22 fields, that classifier fails too, leaving no results.
		ArrayList<ClassifierResult> r = new LocalClassificationEngineClient().classify(input(23, "missing", BM)).getClassificationResults();
		assertEquals(1, r.size());
		assertEquals(BM, r.get(0).getClassifierName());
		assertEquals(0, new LocalClassificationEngineClient().classify(input(22, BM)).getClassificationResults().size());
	}

	/** IDs asked for at the same time by several threads, with the same prefix, are all different. */
	@Test
	public void classificationIDsAreUnique() throws Exception {
		final ArrayList<ArrayList<String>> ids = new ArrayList<ArrayList<String>>();
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			// Each thread fills its own list, so no list is written by two threads. The lists are
			// added to `ids` before the threads start.
			final ArrayList<String> own = new ArrayList<String>();
			ids.add(own);
			threads[i] = new Thread() {
				public void run() {
					for (int j = 0; j < 20000; j++)
						own.add(ClassificationID.getInstance("a").toString());
				}
			};
			threads[i].start();
		}
		HashSet<String> all = new HashSet<String>();
		// join before reading each list makes its contents visible here. 4 × 20000 = 80000
		// distinct strings means no ID repeated.
		for (int i = 0; i < threads.length; i++) {
			threads[i].join();
			all.addAll(ids.get(i));
		}
		assertEquals(80000, all.size());
	}
}
