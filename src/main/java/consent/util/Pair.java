package consent.util;

/**
 * Two values; HttpSender returns (status code as String, response body as String).
 */
public class Pair {
	/**
	 * Typed Object; callers cast, e.g. first to String for the status code.
	 */
	public final Object first;
	public final Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
