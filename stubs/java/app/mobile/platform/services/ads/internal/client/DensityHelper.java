package app.mobile.platform.services.ads.internal.client;

import android.content.Context;

/** Stand-in for the ads density helper of the Google Mobile Ads SDK: pixels to density-independent pixels. */
public final class DensityHelper {
    private static final DensityHelper INSTANCE = new DensityHelper();

    public static DensityHelper getInstance() {
        return INSTANCE;
    }

    public int scale(Context context, int pixels) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }
}
