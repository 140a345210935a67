package lib.mobile.services.sdk.ads.internal.reward.client;

import android.os.Binder;
import com.google.android.gms.ads.internal.reward.client.RewardedVideoAdRequestParcel;
import com.google.android.gms.dynamic.zzd;

/** Stand-in for the rewarded video ad binder interface of the Google Mobile Ads SDK. */
public interface RewardedVideoAdInterface {
    void setListener(RewardedVideoListener listener);

    void loadAd(RewardedVideoAdRequestParcel request);

    boolean isLoaded();

    void show();

    void pauseAd(zzd context);

    void resume(zzd context);

    void destroyAd(zzd context);

    abstract class Stub extends Binder implements RewardedVideoAdInterface {
    }
}
