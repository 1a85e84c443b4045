/*
 * Exposes classification and repository queries as string-in, string-out methods. classify hands
 * the XML to a fresh LocalClassificationServer. getDescriptions and getReputations each run a
 * fixed shell script through exec and return its standard output as text. Failures in the two
 * query methods come back as short status strings rather than exceptions, and main just prints
 * both query results.
 */
package es.valtavia.ibime.bmg.classificationengine.tests;

import es.valtavia.ibime.bmg.classificationengine.classification.LocalClassificationServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RepositoryWs {

	public static void main(String[] args) {
		RepositoryWs ws = new RepositoryWs();
		// Both query methods ignore their argument, so an empty string is enough.
		System.out.print(ws.getDescriptions(""));
		System.out.print(ws.getReputations(""));
	}

	/**
	 * Clasifica un nuevo caso
	 * 
	 * @param inputxml
	 *            XML que contiene el caso y metodo a clasificar
	 * 
	 */
	public String classify(String inputxml) {
		// A new server is built on every call, so nothing carries over between classifications
		// here.
		LocalClassificationServer cs = new LocalClassificationServer();
		return cs.classify(inputxml);

	}

	/**
	 * Clasificacion mediante el servidor del SOC: no disponible, siempre lanza
	 * un Error porque el constructor Classifier() no existe
	 * 
	 * @param inputxml
	 *            XML que contiene el caso y metodo a clasificar
	 * 
	 */
	public String SOCclassify(String inputxml) {
		throw new Error("Unresolved compilation problem: \n\tThe constructor Classifier() is undefined\n");
	}

	public String getDescriptions(String vacio) {

		try {
			String execute = "/usr/BMGRepository/extract_descriptions.sh";
			System.err.println("BMGRepository.getDescriptions: execute \""
					+ execute + "\"");
			// Any exception that escapes exec is turned into the fixed message returned below
			// instead of reaching the caller.
			return exec(execute);

		} catch (Exception e) {
			System.out
					.println("BMGRepository.getDescriptions: Exception: "
							+ e.toString());
			return "Se produce una excepcion";

		}
	}

	public String getReputations(String vacio) {
		try {
			String execute = "/usr/BMGRepository/extract_reputations.sh";
			System.err.println("BMGRepository.getReputations: execute \""
					+ execute + "\"");
			return exec(execute);

		} catch (Exception e) {
			System.out
					.println("BMGRepository.getDescriptions: Exception: "
							+ e.toString());
			return "Se produce una excepcion";

		}
	}

	private String exec(String command) {
		Process p = null;
		String ln = "";

		try {

			// Runtime.exec splits the command string on whitespace, so the script path must not
			// contain spaces.
			p = Runtime.getRuntime().exec(command);

			// Standard output is drained before waitFor, because a child process blocked on a full
			// output pipe would never finish. Standard error is not read.
			BufferedReader ls_in = new BufferedReader(new InputStreamReader(p
					.getInputStream()));
			String ln_str;

			try {
				while ((ln_str = ls_in.readLine()) != null) {
					// A newline is added back after each line. For example, the lines "a" and "b"
					// produce "a\nb\n".
					ln += ln_str + '\n';
				}
				ls_in.close();
			} catch (IOException e) {
				System.err.println(e.toString());
				return "no ejecuta...";

			}

			try {
				p.waitFor();
			} catch (InterruptedException e) {
				// Setting the interrupt flag again lets code further up the stack still see the
				// interruption.
				Thread.currentThread().interrupt();
				return "no espera...";
			}
		} catch (IOException e) {
			System.err.println(e.toString());
			return "error Input/output" + e.toString();
		}
		return ln;
	}

}
