package consent.util;

import android.util.Log;

/**
 * Logs consent SDK errors under one tag.
 */
public final class ErrorLogger {

	public static void log(String message) {
		// Warning level under one tag, so the SDK's errors can be filtered together.
		Log.w("KruxConsent", message);
	}
}
