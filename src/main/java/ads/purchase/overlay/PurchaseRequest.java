/*
 * Holds one purchase attempt: the product id, the developer payload sent with it, and a request
 * id, which PurchaseActivityHandler sets to -1.
 */
package ads.purchase.overlay;

import androidx.annotation.Keep;

@Keep
public final class PurchaseRequest {
    public long requestId;
    public final String payload;
    public final String productId;

    public PurchaseRequest(long requestId, String productId, String payload) {
        this.requestId = requestId;
        this.productId = productId;
        this.payload = payload;
    }
}
