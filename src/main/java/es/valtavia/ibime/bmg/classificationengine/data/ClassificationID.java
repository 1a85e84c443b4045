package es.valtavia.ibime.bmg.classificationengine.data;

/**
 * Classification unique identifier
 */
public class ClassificationID {

	private static int count = 0;
	
	private String value = null;
	
	public static synchronized ClassificationID getInstance(String prefix) {
		// The ID is prefix, current milliseconds and counter, e.g. "a_123_4". The counter is read and
		// incremented under the same lock, so no two calls get the same value.
		String id = prefix + "_" + System.currentTimeMillis() + "_" + count;
		incrementCount();
		return new ClassificationID(id);
	}
	
	public ClassificationID(String value) {
		this.value = value;
	}
	
	/**
	 * The counter is static, so it is shared by all IDs in the JVM.
	 */
	private static synchronized void incrementCount() {
		count++;
	}
	
	@Override
	public String toString() {
		return value;
	}
	
}
