/*
 * Builds AdManager instances that share the callbacks, version info and analytics logger given at
 * construction. Each manager gets a fresh default AdSizeParcel and the caller's key.
 */
package ads.bridge;

import android.content.Context;

import lib.mobile.services.sdk.ads.internal.AnalyticsLogger;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

@AdsComponent
public class AdManagerFactory {
    public Context context;
    public final AdCallbacks callbacks;
    public final VersionInfoParcel versionInfo;
    public final AnalyticsLogger analyticsLogger;

    public AdManagerFactory(Context context, AdCallbacks callbacks,
                            VersionInfoParcel versionInfo, AnalyticsLogger analyticsLogger) {
        this.context = context;
        this.callbacks = callbacks;
        this.versionInfo = versionInfo;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * Resolved again on each call from the stored context, which is not final and may be
     * reassigned.
     */
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public lib.mobile.services.sdk.ads.internal.AdManager createAdManager(String key) {
        return new lib.mobile.services.sdk.ads.internal.AdManager(context, new AdSizeParcel(), key, callbacks, versionInfo, analyticsLogger);
    }

    /**
     * Differs from createAdManager only in passing the application context instead of the stored
     * context.
     */
    public lib.mobile.services.sdk.ads.internal.AdManager createAdManagerForApp(String key) {
        return new lib.mobile.services.sdk.ads.internal.AdManager(context.getApplicationContext(), new AdSizeParcel(), key, callbacks, versionInfo, analyticsLogger);
    }
}
