/*
 * Appends a Bundle's non-null values to a base URL as Uri-encoded query parameters, and returns
 * null for a null base.
 */
package consent.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * Appends a bundle's values to a base URL as query parameters.
 */
public final class UrlUtils {

	public static String buildUrl(String baseUrl, Bundle parameters) {
		if (baseUrl == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(baseUrl);
		// Begins with '?' unless the base already has a query, so "p?x=1" gets "&k=v"; every later
		// pair uses '&'.
		char sep = baseUrl.indexOf('?') < 0 ? '?' : '&';
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value == null) {
					continue;
				}
				sb.append(sep).append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
				sep = '&';
			}
		}
		return sb.toString();
	}
}
