package consent.model;

import org.json.JSONObject;

/**
 * Reads a consent response body: {"status": n, "source": s}, or the same keys under "data".
 */
public final class ConsentParser {

	public static Consent parse(JSONObject json) {
		// Keys under "data" take precedence; with no "data" object the top level is read.
		JSONObject data = json.optJSONObject("data");
		if (data == null) {
			data = json;
		}
		Consent consent = new Consent();
		// Checked with has, because optInt alone would turn a missing status into 0.
		if (data.has("status")) {
			consent.status = data.optInt("status");
		}
		consent.source = data.optString("source", null);
		return consent;
	}
}
