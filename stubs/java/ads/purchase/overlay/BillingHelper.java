package ads.purchase.overlay;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the pending-purchase store of the Google Mobile Ads SDK's billing overlay (kept in memory). */
public final class BillingHelper {
    private static BillingHelper instance;
    public final List<PurchaseRequest> purchases = new ArrayList<>();

    public static synchronized BillingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    public synchronized void addPurchase(PurchaseRequest request) {
        purchases.add(request);
    }

    public synchronized void removePurchase(PurchaseRequest request) {
        purchases.remove(request);
    }
}
