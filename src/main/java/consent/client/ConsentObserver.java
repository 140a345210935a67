package consent.client;

import consent.model.RequestType;

/**
 * Told the outcome of consent requests (ConsentNotifier).
 */
public interface ConsentObserver {

	default void onConsentResponse(RequestType type, String response) {
	}

	default void onConsentError(RequestType type, String message) {
	}
}
