package consent.model;

import consent.client.ConsentObserver;
import consent.util.ErrorLogger;

/**
 * Hands the outcome of a consent request to the observer, if one is set.
 */
public final class ConsentNotifier {

	/**
	 * Always logged, even with no observer set.
	 */
	public static void notifyError(ConsentObserver listener, RequestType type, String message) {
		ErrorLogger.log("Consent request " + type + " failed: " + message);
		if (listener != null) {
			listener.onConsentError(type, message);
		}
	}

	/**
	 * Success is not logged; with a null listener the response is dropped.
	 */
	public static void notifySuccess(ConsentObserver listener, RequestType type, String response) {
		if (listener != null) {
			listener.onConsentResponse(type, response);
		}
	}
}
