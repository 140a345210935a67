package consent.util;

/**
 * Placeholders left in request URLs while the settings are unknown (RequestDispatcher.buildRequest
 * writes them; ConsentManager.buildRequestUrl fills them in). Written as regular expressions, for
 * String.replaceAll.
 */
public final class UrlTemplates {
	/**
	 * Braces escaped because replaceAll reads a regex; the text in the URL is {KSITE}.
	 */
	public static final String SITE = "\\{KSITE\\}";
	public static final String PIXEL = "\\{KPIXEL\\}";
	public static final String PUBLISHER_UUID = "\\{KPUB_ID\\}";
	public static final String EVENT = "\\{KEVENT\\}";
	public static final String DATA_SOURCE = "\\{KADID\\}";
	public static final String TRANSACTION = "\\{KTRANSACTION\\}";
}
