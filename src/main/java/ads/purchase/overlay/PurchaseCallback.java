/*
 * Empty marker type for the listener, which PurchaseActivityHandler casts to
 * InAppPurchaseListener.
 */
package ads.purchase.overlay;

public interface PurchaseCallback {
}
