package ads.purchase.overlay;

import android.content.Context;
import android.os.RemoteException;
import ads.bridge.PlayStorePurchaseListener;

/** Stand-in for the purchase handler of the Google Mobile Ads SDK's billing overlay: its context, signature verifier and purchase listener. */
public class PurchaseHandler {
    public Context context;
    public PurchaseSignatureVerifier verifier;
    public Listener purchaseListener;

    public interface Listener {
        void onPurchaseFinished(PlayStorePurchaseListener result) throws RemoteException;
    }
}
