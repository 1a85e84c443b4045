/*
 * Exception for failures while preparing or running a classification, keeping the error text and
 * an optional origin in fields apart from the exception message.
 */
package es.valtavia.ibime.bmg.classificationengine.classification.exceptions;

/**
 * User exception for errors while launching the classification process
 *
 */
public class ClassificationErrorException extends Exception {

	public static String MALFORMED_INPUT = "An error has ocurred while reading the classification input";
	
	private String error = ""; 
	private String origin = "";	
	
	public ClassificationErrorException(String error) {
		super(error);
		this.error = error;
	}

	/**
	 * Wraps another exception: its message goes into error and its stack trace is copied, but
	 * getMessage of this exception stays null.
	 */
	public ClassificationErrorException(java.lang.Exception originException) {
		super();
		this.setError(originException.getMessage());
		this.setStackTrace(originException.getStackTrace());
	}
	
	public ClassificationErrorException(String error, String origin) {
		// The message is the error and origin joined by one space, e.g. "Bad input" and "parser"
		// give "Bad input parser".
		super(error.concat(" ").concat(origin));
		this.error = error;
		this.origin = origin;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}
	
}
