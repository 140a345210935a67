/*
 * Builds an event request URL from values read once out of the constructor's bundle. getUrl copies
 * the event attributes, adds the publisher id, the advertising id and the SDK version, and appends
 * the result to the event URL.
 */
package consent.client;

import android.content.Context;
import android.os.Bundle;

import consent.util.UrlUtils;

/**
 * Event request: the event URL with the event's attributes and the ids as parameters.
 */
public class EventRequest extends ConsentRequest {

	public Bundle eventAttributes;
	public String advertisingId;
	public String sdkVersion;
	public String publisherUuid;
	public String event;

	public EventRequest(Context context, Bundle bundle) {
		super(context);
		eventAttributes = bundle.getBundle("event_attributes");
		advertisingId = bundle.getString("advertising_id");
		sdkVersion = bundle.getString("krux_sdk_version");
		publisherUuid = bundle.getString("publisher_uuid");
		event = bundle.getString("event");
	}

	@Override
	public final String getUrl() {
		// Works on a copy, so the stored attributes never pick up the id parameters. Without
		// attributes it starts from an empty bundle.
		Bundle parameters = eventAttributes == null ? new Bundle() : new Bundle(eventAttributes);
		parameters.putString("_kpid", publisherUuid);
		parameters.putString("_kuid", advertisingId);
		parameters.putString("krux_sdk_version", sdkVersion);
		// The event string read from the bundle is the base URL here.
		return UrlUtils.buildUrl(event, parameters);
	}
}
