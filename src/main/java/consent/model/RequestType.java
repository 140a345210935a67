package consent.model;

/**
 * Kinds of consent request, each with the message reported to the observer when it fails.
 */
public enum RequestType {
	CONSENT_GET("Could not get consent"),
	CONSENT_SET("Could not set consent"),
	CONSUMER_REMOVE("Could not remove consumer"),
	CONSUMER_PORTABILITY("Could not get consumer data");

	/**
	 * Fixed per kind, e.g. CONSENT_SET gives "Could not set consent".
	 */
	public final String error;

	RequestType(String error) {
		this.error = error;
	}
}
