/*
 * Parses a command line of the form -c data [classifier] and prints the last option name, the data
 * string and the classifier name, each on its own line. Any other argument shape calls badArgsMsg,
 * which prints the usage and ends the process with status -1.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

public class BMG {

	@SuppressWarnings("static-access")
	public static void main(String[] args) {
		String classifier_name = "";
		String data = "";
		String clasification_type = "";
		String data_type = "xml";

		String opt = "";
		for (int i = 0; i < args.length; i++) {
			// An empty argument makes charAt(0) throw StringIndexOutOfBoundsException.
			if (args[i].charAt(0) == '-') {
				opt = args[i].substring(1, args[i].length());
				if (opt.equals("c")) {
					if (i + 1 >= args.length)
						badArgsMsg();
					data = args[++i];
					// Example: "-c f.txt svm" gives data f.txt and classifier svm, while "-c
					// f.txt" alone leaves the classifier empty.
					if (i + 1 < args.length)
						if (!args[i + 1].startsWith("-"))
							classifier_name = args[++i];
				}
				else badArgsMsg();
			} else badArgsMsg();
		}

		System.out.println(opt);
		System.out.println(data);
		System.out.println(classifier_name);
	}

	private static void badArgsMsg() {
		System.out.println("Bad arguments\nUsage: BMG [-c data]|[-c data classifier]");
		System.exit(-1);
	}
}
