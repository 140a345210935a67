/*
 * Builds the URL of an event request from values read out of a Bundle: the event string is the
 * base URL, the publisher id, advertising id and SDK version become encoded query parameters, and
 * the attribute string is appended after them.
 */
package consent.client;

import android.content.Context;
import android.os.Bundle;

import consent.util.UrlUtils;

/**
 * Event request whose attributes come as one query string ("a=1&b=2"), appended as given.
 */
public class StringEventRequest extends ConsentRequest {

	public String eventAttributes;
	public String advertisingId;
	public String sdkVersion;
	public String publisherUuid;
	public String event;

	public StringEventRequest(Context context, Bundle bundle) {
		super(context);
		eventAttributes = bundle.getString("event_attributes");
		advertisingId = bundle.getString("advertising_id");
		sdkVersion = bundle.getString("krux_sdk_version");
		publisherUuid = bundle.getString("publisher_uuid");
		event = bundle.getString("event");
	}

	@Override
	public final String getUrl() {
		Bundle parameters = new Bundle();
		parameters.putString("_kpid", publisherUuid);
		parameters.putString("_kuid", advertisingId);
		parameters.putString("krux_sdk_version", sdkVersion);
		String url = UrlUtils.buildUrl(event, parameters);
		// A null URL (no event) or absent attributes returns the URL as built, so no trailing '&'
		// is added. Otherwise attributes "a=1&b=2" end the URL with "&a=1&b=2", not encoded again.
		if (url == null || eventAttributes == null || eventAttributes.isEmpty()) {
			return url;
		}
		return url + "&" + eventAttributes;
	}
}
