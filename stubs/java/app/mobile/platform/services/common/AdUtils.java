package app.mobile.platform.services.common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ads utilities of the Google Mobile Ads SDK: the main-thread handler. */
public final class AdUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdUtils() {
    }
}
