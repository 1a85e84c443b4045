package es.valtavia.ibime.bmg.classificationengine;

/**
 * Thrown when a module or the configuration file can not be loaded; it wraps the cause.
 */
public class ConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(Throwable cause) {
		super(cause);
	}
}
