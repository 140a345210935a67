/*
 * Builds a consent service URL from a Bundle's serviceUrl and attributes. When the attributes
 * carry no identifier, it fills in the advertising id.
 */
package consent.client;

import android.content.Context;
import android.os.Bundle;

import consent.util.UrlUtils;

public class AdIdConsentRequest extends ConsentRequest {
	
	public Bundle attributes;
	public String advertisingId;
    public String serviceUrl;

	public AdIdConsentRequest(Context context, Bundle data) {
		super(context);
		
		this.advertisingId = data.getString("advertising_id");
        this.attributes = data.getBundle("attributes");
		this.serviceUrl = data.getString("serviceUrl");
	}

	@Override
	public final String getUrl() {
		if (this.serviceUrl == null) {
			// Without a serviceUrl there is no request URL at all.
			return null;
		}
		
		if (this.attributes == null) {
			this.attributes = new Bundle();
		}
		// fall back to the advertising id as the device identifier
		if (attributes.getString("idv") == null) {
			// These writes stay in attributes, so later calls see idv set and skip this block,
			// unless advertisingId is null.
			attributes.putString("idv", advertisingId);
			attributes.putString("dt", "aaid");
			attributes.putString("idt", "device");
		}

		return UrlUtils.buildUrl(this.serviceUrl, attributes);
	}
}
