/*
 * Event pairing a Bundle with the RequestType it belongs to; the constructor sets both public
 * fields.
 */
package consent.client;

import android.os.Bundle;

import consent.model.RequestType;

public final class ConsentUpdateEvent extends ApplicationComponent {

	public Bundle bundle;
	public RequestType consentType;
	
	public ConsentUpdateEvent(Bundle bundle, RequestType c) {
		this.bundle = bundle;
		this.consentType = c;
	}
}
