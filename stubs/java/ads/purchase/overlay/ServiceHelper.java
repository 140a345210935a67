package ads.purchase.overlay;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads SDK's client of the Play in-app billing service. There is no Play Store here: it answers "unpaid" (no buy intent, billing unavailable; nothing owned to consume). */
public final class ServiceHelper {
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;
    public Object billingService;

    public ServiceHelper(Context context, boolean enabled) {
    }

    public void connect(IBinder binder) {
        billingService = binder;
    }

    public Bundle getBuyIntent(String packageName, String productId, String developerPayload) throws RemoteException {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        return answer;
    }

    public int consumePurchase(String packageName, String purchaseToken) {
        return ITEM_NOT_OWNED;
    }
}
