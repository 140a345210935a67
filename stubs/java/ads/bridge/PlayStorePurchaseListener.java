package ads.bridge;

import android.os.Binder;

/** Stand-in for the Play Store purchase result binder interface of the Google Mobile Ads SDK's billing overlay. */
public interface PlayStorePurchaseListener {
    abstract class Stub extends Binder implements PlayStorePurchaseListener {
    }
}
