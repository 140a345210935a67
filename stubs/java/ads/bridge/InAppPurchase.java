package ads.bridge;

import android.os.RemoteException;

/** Stand-in for the in-app purchase binder interface of the Google Mobile Ads SDK's billing overlay. */
public interface InAppPurchase {
    String getProductId() throws RemoteException;

    void recordResult(int responseCode) throws RemoteException;
}
