/*
 * Binder stub exposing a rewarded video controller that it creates at construction. Every call is
 * forwarded to that controller while holding a private lock, so calls arriving through this binder
 * on different threads never overlap inside the controller. Pause and destroy ignore their wrapped
 * argument, while resume first tries to unwrap it as an Android Context.
 */
package ads.bridge;

import android.content.Context;

import lib.mobile.services.sdk.ads.internal.AnalyticsLogger;
import lib.mobile.services.sdk.ads.internal.reward.client.RewardedVideoListener;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.reward.client.RewardedVideoAdRequestParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

@AdsComponent
public class RewardedVideoAdBinder
        extends lib.mobile.services.sdk.ads.internal.reward.client.RewardedVideoAdInterface.Stub {
    public final Object lock;
    public final RewardedVideoAdController delegate;

    public RewardedVideoAdBinder(Context context, AnalyticsLogger analyticsLogger,
                                 AdCallbacks callbacks, VersionInfoParcel versionInfo) {
        delegate = new RewardedVideoAdController(context, analyticsLogger, AdSizeParcel.P(), callbacks, versionInfo);
        lock = new Object();
    }

    @Override
    public void setListener(RewardedVideoListener listener) {
        synchronized (lock) {
            delegate.setListener(listener);
        }
    }

    @Override
    public void loadAd(RewardedVideoAdRequestParcel request) {
        synchronized (lock) {
            delegate.loadAd(request);
        }
    }

    @Override
    public boolean isLoaded() {
        // Reading under the lock means the answer is not taken midway through a load, show or
        // destroy running through this binder.
        synchronized (lock) {
            return delegate.isLoaded();
        }
    }

    @Override
    public void show() {
        synchronized (lock) {
            delegate.show();
        }
    }

    @Override
    public void pauseAd(zzd unused) {
        synchronized (lock) {
            delegate.pause();
        }
    }

    @Override
    public void resume(zzd context) {
        synchronized (lock) {
            try {
                if (context != null) {
                    // The wrapped object is unwrapped and cast to Context. A non-Context value or
                    // any other failure is caught below, which leaves the activity context
                    // unchanged.
                    final Context activityContext = (Context) zze.zzad(context);
                    if (activityContext != null) {
                        delegate.setActivityContext(activityContext);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            // Runs whether or not a context was supplied or unwrapped, so a failed unwrap never
            // blocks resuming.
            delegate.resume();
        }
    }

    @Override
    public void destroyAd(zzd unused) {
        synchronized (lock) {
            delegate.destroy();
        }
    }
}
