/*
 * Consumes a completed Play Store purchase. bindService checks the result in the stored purchase
 * intent and, only on success, binds to the Play Store billing service through ConnectionTracker,
 * using this object as the connection. When the binder arrives, onServiceConnected gives it to a
 * new ServiceHelper, takes the purchase token from the intent's purchase data and asks the service
 * to consume it. A zero response removes the matching PurchaseRequest from BillingHelper. Binding
 * happens only after bindService has created serviceHelper, so both callbacks can use it.
 */
package ads.purchase.overlay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.ads.internal.AdsServices;

import androidx.annotation.Keep;
import ads.bridge.PlayStorePurchaseListener;

import com.google.android.gms.common.stats.ConnectionTracker;

@Keep
public final class BillingServiceConnection extends PlayStorePurchaseListener.Stub implements ServiceConnection {
    public ServiceHelper serviceHelper;
    public Intent serviceIntent;
    public int requestCode;
    public String developerPayload;
    public boolean enabled = false;
    public Context context;
    public PurchaseRequest request;

    public BillingServiceConnection(Context context, String developerPayload, boolean enabled, int requestCode, Intent serviceIntent, PurchaseRequest request) {
        this.developerPayload = developerPayload;
        this.requestCode = requestCode;
        this.serviceIntent = serviceIntent;
        this.enabled = enabled;
        this.context = context;
        this.request = request;
    }

    public void bindService() {
        // The response code comes from the stored intent. Together with requestCode == -1
        // (Activity.RESULT_OK), it decides whether any binding takes place.
        int responseCode = AdsServices.getBillingUtils().getIntentResponseCode(this.serviceIntent);
        // Only a successful purchase is consumed
        if (this.requestCode == -1 && responseCode == 0) {
            this.serviceHelper = new ServiceHelper(this.context, true);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed;
            // onServiceConnected unbinds after the consume call.
            ConnectionTracker.getInstance().bindService(this.context, serviceIntent, this, 1);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clears the helper's binder so that no call goes to a service the system has
        // disconnected.
        this.serviceHelper.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.serviceHelper.connect(iBinder);
        String purchaseData = AdsServices.getBillingUtils().getPurchaseData(this.serviceIntent);
        String purchaseToken = AdsServices.getBillingUtils().getPurchaseToken(purchaseData);
        if (purchaseToken == null) {
            return;
        }
        // A consume response of 0 means success, and only then is the request dropped from
        // BillingHelper; a failed consume leaves it recorded.
        if (this.serviceHelper.consumePurchase(this.context.getPackageName(), purchaseToken) == 0) {
            BillingHelper.getInstance(this.context).removePurchase(this.request);
        }

        ConnectionTracker.getInstance().unbindService(this.context, this);
        this.serviceHelper.billingService = null;
    }
}
