package ads.core;

import android.content.Intent;
import ads.purchase.overlay.PurchaseRequest;

/** Stand-in for the in-app purchase listener of the Google Mobile Ads SDK's billing overlay. */
public interface InAppPurchaseListener {
    void onPurchaseResult(String productId, boolean purchased, int resultCode, Intent data, PurchaseRequest request);
}
