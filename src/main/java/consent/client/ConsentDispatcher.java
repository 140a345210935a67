/*
 * Static entry points that forward to the RequestDispatcher singleton. Events go out wrapped in a
 * PageViewEvent, and consent parameters go out as a CONSENT_SET identification.
 */
package consent.client;

import android.os.Bundle;

import consent.model.RequestType;

public class ConsentDispatcher {

	public static void logEvent(String eventName, Bundle parameters, Bundle options) {
		RequestDispatcher.getInstance().sendEvent(new PageViewEvent(eventName, parameters, options));
	}    
	
	public static void logConsentSet(Bundle parameters) {
		RequestDispatcher.getInstance().handleIdentification(parameters, RequestType.CONSENT_SET);
	}
}
