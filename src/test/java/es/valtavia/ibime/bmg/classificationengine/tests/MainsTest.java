/*
 * Runs the engine's command-line mains as separate java processes with the test classpath. A
 * TemporaryFolder, fresh for each test and deleted after it, is the working folder, so input paths
 * such as C:/KNN/x are written under it. run stores the exit status, output and error text in
 * fields, and each test then asserts on them. Some tests first copy the shipped config there. The
 * class's own main is itself run as a process to print the arrays TestLDA_LETSET loads.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.valtavia.ibime.bmg.classificationengine.data.ClassifierResult;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the command-line mains as their users do: a java process in a working folder that
 * holds the input files, where a path such as C:/KNN/x is relative.
 */
public class MainsTest {

	private static final String P = "es.valtavia.ibime.bmg.classificationengine.";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Overwritten by each run, so a test checks them before its next run.
	 */
	private int status;
	private String out;
	private String err;

	private void write(String path, String text) throws Exception {
		File f = new File(tmp.getRoot(), path);
		// Creates parent folders, e.g. "C:/KNN" for "C:/KNN/x".
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	/** Copies the shipped settings and classifiers (src/main/webapp/config) into the working folder. */
	private void copyConfig() throws Exception {
		Path from = Paths.get("src/main/webapp/config");
		// Files.walk gives folders before their contents, so each target folder exists before its
		// files are copied. Files.copy without REPLACE_EXISTING fails on an existing target, which
		// a fresh folder does not have.
		for (Object o : Files.walk(from).toArray()) {
			Path to = tmp.getRoot().toPath().resolve("config").resolve(from.relativize((Path) o).toString());
			if (Files.isDirectory((Path) o))
				Files.createDirectories(to);
			else
				Files.copy((Path) o, to);
		}
	}

	private String read(String path) throws Exception {
		// Trimmed, so comparisons ignore trailing newlines.
		return new String(Files.readAllBytes(new File(tmp.getRoot(), path).toPath()), "UTF-8").trim();
	}

	private void run(String main, String... args) throws Exception {
		String cp = "";
		// Classpath entries are made absolute because the child runs in the temporary folder,
		// where relative entries would not resolve.
		for (String e : System.getProperty("java.class.path").split(File.pathSeparator))
			cp += (cp.length() == 0 ? "" : File.pathSeparator) + new File(e).getAbsolutePath();
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", cp, main));
		cmd.addAll(Arrays.asList(args));
		File o = tmp.newFile(), e = tmp.newFile();
		// Output goes to files, not pipes, so waitFor cannot block on a full pipe. waitFor returns
		// the exit status.
		status = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectOutput(o).redirectError(e).start().waitFor();
		// Carriage returns are removed so the "\n" expectations hold on any platform.
		out = new String(Files.readAllBytes(o.toPath()), "UTF-8").replace("\r", "");
		err = new String(Files.readAllBytes(e.toPath()), "UTF-8");
	}

	/** Helper of TestLDA_LETSET: loads LET and SET in this process's working folder and prints them. */
	public static void main(String[] args) {
		TestLDA_LETSET t = new TestLDA_LETSET();
		// Prints without a newline, so the expected string is the two arrays joined.
		System.out.print(Arrays.deepToString(t.LET) + Arrays.deepToString(t.SET));
	}

	@Test
	public void testLoadsEveryDescription() throws Exception {
		copyConfig();
		run(P + "Test");
		assertEquals(err, "", err);
		assertEquals("end of the test\n", out);
		assertEquals(0, status);
	}

	@Test
	public void bmgPrintsArgumentsOrUsage() throws Exception {
		run(P + "tests.BMG", "-c", "case.xml", "knn");
		assertEquals(0, status);
		// Each argument is printed on its own line, "-c" without its dash.
		assertEquals("c\ncase.xml\nknn\n", out);
		run(P + "tests.BMG", "-c", "case.xml", "-x");
		// A flag the main does not accept, or "-c" with no value, gives status 255 and the usage
		// text.
		assertEquals(255, status);
		assertEquals("Bad arguments\nUsage: BMG [-c data]|[-c data classifier]\n", out);
		run(P + "tests.BMG", "-c");
		assertEquals(255, status);
		assertTrue(out.startsWith("Bad arguments\nUsage"));
	}

	@Test
	public void tdf2xmlPrintsCorpusAsTDF() throws Exception {
		// Each line is "identifier value… label". For example, "id1 1.2 3.4 B" becomes data row
		// 1.2, 3.4, label B and identifier id1.
		write("C:/KNN/corpusLESE.agmmas.19", "id1 1.2 3.4 B\nid2 5 6 M\n");
		run(P + "tests.TDF2XML");
		assertEquals(0, status);
		assertTrue(out, out.contains("<TDF><Data><Matrix><row><column>1.2</column><column>3.4</column></row>"
				+ "<row><column>5</column><column>6</column></row></Matrix></Data>"
				+ "<Labels><Matrix><row><column>B</column></row><row><column>M</column></row></Matrix></Labels>"
				+ "<Identifiers><Matrix><row><column>id1</column></row><row><column>id2</column></row></Matrix></Identifiers></TDF>"));
	}

	@Test
	public void testLDALETSETLoadsBothCorpora() throws Exception {
		write("C:/corpusLE.agmmas.190", "a1 0.5 0.7 2\na2 1 2 1\n");
		write("C:/corpusSE.agmmas.190", "a1 3 4 2\na2 5 6 1\n");
		// The main itself prints nothing. The second run, from the same folder, prints what the
		// constructor loaded: "1 2" becomes [1.0, 2.0], and the identifier and last column are
		// left out.
		run(P + "tests.TestLDA_LETSET");
		assertEquals(err, 0, status);
		assertEquals("", out);
		run(MainsTest.class.getName());
		assertEquals("[[0.5, 0.7], [1.0, 2.0]][[3.0, 4.0], [5.0, 6.0]]", out);
	}

	@Test
	public void utilsBMGTestPrintsIndexes() throws Exception {
		run(P + "classification.common.UtilsBMGTest");
		assertEquals(0, status);
		// Only the start, one middle part and the end of the output are fixed.
		assertTrue(out, out.startsWith("2.085\nppm2index:262\n262.00"));
		assertTrue(out, out.contains("\ndomain2index:262\n\n1.9349999999999998\nppm2index:270\n269.8"));
		assertTrue(out, out.endsWith("\ndomain2index:270\n"));
	}

	@Test
	public void testHemoReadsThenThrows() throws Exception {
		// Two rows of eight values and a label. The run prints nothing, exits with status 1, and
		// the error text must hold the expected message.
		write("C:/hemo1067", "4.5 12.1 80 27 14 90 2.5 0.5 N\n5.9 10.2 64 20 15 80 5.1 1.2 T\n");
		run(P + "tests.testHemo");
		// the file is read; test() then throws, as it is written
		assertEquals("", out);
		assertEquals(1, status);
		assertTrue(err, err.contains("Unresolved compilation problem"));
		// A row with one value fewer makes the main print "error", still with status 1.
		write("C:/hemo1067", "4.5 12.1 80 27 14 90 2.5 N\n");
		run(P + "tests.testHemo");
		assertEquals("error\n", out);
		assertEquals(1, status);
	}

	@Test
	public void testSADEPrintsOutput() throws Exception {
		copyConfig();
		// The shipped benign_malignant method is put where the main reads it.
		write("C:/Users/user1/Desktop/method.xml", read("config/classifiers/benign_malignant/method.xml"));
		String input = "";
		// Every one of the 23 fields gets the value 1.
		for (String f : ("Age Clinical_Presentation Location Size Shape T1_Hyperintense_Tracts T1_Signal_Intensity T2_Signal_Intensity Margins Homogeneity Edema Multiplicity "
				+ "Target_Appearance Dependence Muscular_Atrophy Calcification Vessels Intratumoral_Hemorrhage Fat Fibrosis Fascial_Relationship Bone_Alteration Lesion_Character").split(" "))
			input += "<" + f + "><Matrix><row><column>1</column></row></Matrix></" + f + ">";
		write("C:/Users/user1/Desktop/input.xml", "<INPUT><Classifier_name>benign_malignant</Classifier_name><Doctor_name>Dr</Doctor_name>"
				+ "<Data><Clinical>" + input + "</Clinical></Data><Identifier>case1</Identifier></INPUT>");
		run(P + "tests.testSADE");
		assertEquals(0, status);
		// the three nearest rows, b1-b3, are benign
		ClassifierResult r = new ClassifierResult(out.substring(out.indexOf("<OUTPUT>")));
		assertEquals("benign_malignant", r.getClassifierName());
		assertEquals(1, r.getResultClassCode());
		assertEquals("Benigno", r.getResultClassID());
	}

	/** Needs the repository scripts at /usr/BMGRepository, e.g. the stand-ins of stubs/BMGRepository (see README). */
	@Test
	public void repositoryWsPrintsScriptOutputs() throws Exception {
		// Assume skips the test, rather than failing it, when the script is absent.
		Assume.assumeTrue(new File("/usr/BMGRepository/extract_descriptions.sh").exists());
		copyConfig();
		run(P + "tests.RepositoryWs");
		assertEquals(0, status);
		// Both descriptions, separated by a blank line, must open the output; the
		// vascular_cystic_fat profile must close it.
		String descriptions = read("config/classifiers/benign_malignant/description.xml") + "\n\n" + read("config/classifiers/vascular_cystic_fat/description.xml");
		assertTrue(out, out.startsWith(descriptions));
		assertTrue(out, out.contains(read("config/classifiers/benign_malignant/profile.xml")));
		assertTrue(out, out.trim().endsWith(read("config/classifiers/vascular_cystic_fat/profile.xml")));
	}
}
