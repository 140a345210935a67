package app.common.core.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics2.EventTracker;
import ads.bridge.Logger;

/**
 * Turns a scanned text that the backend does not know into an Intent that opens it: a web address
 * (http/https) or a tel:, mailto:, sms: or geo: link. Anything else gives null.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent createIntent(String text, EventTracker eventTracker, String tag) {
        // Null or empty text gives no intent.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Trimmed so surrounding whitespace does not hide the scheme.
        Uri uri = Uri.parse(text.trim());
        // Lowercased so "HTTPS:" matches; text without a scheme becomes "" and yields null.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "tel":
            case "mailto":
            case "sms":
            case "geo":
                Logger.debug(tag, "Opening scanned text as " + scheme + " link");
                return new Intent(Intent.ACTION_VIEW, uri);
            default:
                return null;
        }
    }
}
