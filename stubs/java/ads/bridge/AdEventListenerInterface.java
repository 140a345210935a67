package ads.bridge;

import android.os.Binder;

/** Stand-in for the custom-ad event listener binder interface of the Google Mobile Ads SDK. */
public interface AdEventListenerInterface {
    void onAdEvent(AdEvent event);

    abstract class Stub extends Binder implements AdEventListenerInterface {
    }
}
