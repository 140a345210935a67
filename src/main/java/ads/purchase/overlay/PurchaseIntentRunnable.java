/*
 * Verifies a finished purchase intent against its PurchaseRequest's payload using the handler's
 * verifier. It then gives the purchase listener a new BillingServiceConnection with requestCode
 * -1, passing the verification result as the enabled flag.
 */
package ads.purchase.overlay;

import android.content.Intent;
import android.os.RemoteException;

public class PurchaseIntentRunnable implements Runnable {
    public final PurchaseHandler callback;
    public final PurchaseRequest request;
    public final Intent intent;

    public PurchaseIntentRunnable(PurchaseHandler callback, PurchaseRequest request, Intent intent) {
        this.callback = callback;
        this.request = request;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            // The verification result decides whether the purchase counts as valid
            if (this.callback.verifier.verifySignature(this.request.payload, this.intent)) {
                // Consumption in the connection's bindService depends on the intent's response
                // code and requestCode, not on this verification result.
                this.callback.purchaseListener.onPurchaseFinished(new BillingServiceConnection(this.callback.context, this.request.productId, true, -1, this.intent, this.request));
            } else {
                this.callback.purchaseListener.onPurchaseFinished(new BillingServiceConnection(this.callback.context, this.request.productId, false, -1, this.intent, this.request));
            }
        } catch (RemoteException e) {
            // A RemoteException from the verifier or the listener ends the run with nothing
            // reported.
            ;
        }

    }
}
