package lib.mobile.services.sdk.ads.internal;

import android.content.Context;
import ads.bridge.AdCallbacks;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** Stand-in for the ad manager of the Google Mobile Ads SDK (carried as lib.mobile.services.sdk.ads.internal): keeps what it is built with; no ad is served. */
public class AdManager {
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;

    public AdManager(Context context, AdSizeParcel adSize, String adUnitId, AdCallbacks callbacks,
                     VersionInfoParcel versionInfo, AnalyticsLogger analyticsLogger) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }
}
