/*
 * Keeps only the listener and activity context; other constructor arguments are dropped and
 * loading, showing and lifecycle calls do nothing.
 */
package ads.bridge;

import android.content.Context;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.reward.client.RewardedVideoAdRequestParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import lib.mobile.services.sdk.ads.internal.AnalyticsLogger;
import lib.mobile.services.sdk.ads.internal.reward.client.RewardedVideoListener;

/** Stand-in for the rewarded video controller of the Google Mobile Ads SDK: no ad is ever loaded. */
public class RewardedVideoAdController {
    public RewardedVideoListener listener;
    public Context activityContext;

    public RewardedVideoAdController(Context context, AnalyticsLogger analyticsLogger, AdSizeParcel adSize,
                                     AdCallbacks callbacks, VersionInfoParcel versionInfo) {
        activityContext = context;
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardedVideoAdRequestParcel request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void setActivityContext(Context context) {
        activityContext = context;
    }
}
