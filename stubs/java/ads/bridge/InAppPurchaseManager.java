package ads.bridge;

import android.content.Intent;
import android.os.Binder;

/** Stand-in for the in-app purchase manager binder interface of the Google Mobile Ads SDK's billing overlay. */
public interface InAppPurchaseManager {
    void init();

    void unbind();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    abstract class Stub extends Binder implements InAppPurchaseManager {
    }
}
