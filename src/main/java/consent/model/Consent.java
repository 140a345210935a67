package consent.model;

/**
 * Consent state held in memory: status 1 lets events be sent; source tells where it came from
 * ("api", "file", or a default).
 */
public class Consent {
	/**
	 * Integer rather than int, so a response without a status leaves null, not 0.
	 */
	public Integer status;
	public String source;
}
