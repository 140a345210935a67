/*
 * Builds a page view request URL from values read once out of the constructor's bundle. getUrl
 * puts the site, the page URL, the publisher id, the advertising id and the SDK version into a
 * fresh bundle. It then adds every page attribute and every user attribute under its own key
 * prefix and appends the whole bundle to the pixel URL.
 */
package consent.client;

import android.content.Context;
import android.os.Bundle;

import consent.util.UrlUtils;

/**
 * Page view pixel request: the pixel URL with the page URL, site, ids and the page (_kpa_) and
 * user (_kua_) attributes as parameters.
 */
public class PageViewRequest extends ConsentRequest {

	public String pageUrl;
	public Bundle pageAttributes;
	public Bundle userAttributes;
	public String advertisingId;
	public String sdkVersion;
	public String site;
	public String pixel;
	public String publisherUuid;

	public PageViewRequest(Context context, Bundle bundle) {
		super(context);
		pageUrl = bundle.getString("page_url");
		pageAttributes = bundle.getBundle("page_attributes_bundle");
		userAttributes = bundle.getBundle("user_attributes_bundle");
		advertisingId = bundle.getString("advertising_id");
		sdkVersion = bundle.getString("krux_sdk_version");
		site = bundle.getString("site");
		pixel = bundle.getString("pixel");
		publisherUuid = bundle.getString("publisher_uuid");
	}

	@Override
	public final String getUrl() {
		Bundle parameters = new Bundle();
		parameters.putString("_kcp_s", site);
		parameters.putString("_kcp_u", pageUrl);
		parameters.putString("_kpid", publisherUuid);
		parameters.putString("_kuid", advertisingId);
		parameters.putString("krux_sdk_version", sdkVersion);
		// Page and user attributes get different prefixes, so the same key can appear in both
		// without overwriting. For example, page attribute "a" becomes "_kpa_a" and user attribute
		// "a" becomes "_kua_a".
		putPrefixed(parameters, "_kpa_", pageAttributes);
		putPrefixed(parameters, "_kua_", userAttributes);
		return UrlUtils.buildUrl(pixel, parameters);
	}

	/**
	 * Does nothing for a null bundle. Every non-null value is converted to text, so numbers and
	 * booleans become strings such as "3" or "true".
	 */
	static void putPrefixed(Bundle out, String prefix, Bundle attributes) {
		if (attributes == null) {
			return;
		}
		for (String key : attributes.keySet()) {
			Object value = attributes.get(key);
			// Null values are skipped rather than sent as the text "null".
			if (value != null) {
				out.putString(prefix + key, String.valueOf(value));
			}
		}
	}
}
