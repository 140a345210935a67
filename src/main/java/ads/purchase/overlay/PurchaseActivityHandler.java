/*
 * Runs a Play Store purchase inside an Activity. init reads the listener, verifier and purchase
 * from the GInAppPurchaseManagerInfoParcel in the Activity's intent, pins the orientation and
 * binds to the billing service. onServiceConnected requests a buy intent, records a
 * PurchaseRequest in BillingHelper and launches the Play Store screen with request code 1001.
 * onActivityResult checks the outcome and signature, drops the recorded request on failure and
 * reports through deliverResult. The payload generated at connection time is shared state that the
 * result check compares against, and it is cleared after each result.
 */
package ads.purchase.overlay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.AdsServices;
import ads.core.InAppPurchaseListener;

import androidx.annotation.Keep;
import ads.bridge.InAppPurchase;
import ads.bridge.InAppPurchaseManager;

import com.google.android.gms.ads.internal.purchase.GInAppPurchaseManagerInfoParcel;

@Keep
public class PurchaseActivityHandler extends InAppPurchaseManager.Stub implements ServiceConnection {
    public final Activity activity;
    public BillingHelper billingHelper;
    public PurchaseRequest pendingPurchase;
    public PurchaseCallback listener;
    public ServiceHelper serviceHelper;
    public PurchaseSignatureVerifier verifier;
    public String developerPayload = null;
    public InAppPurchase purchaseData;

    public PurchaseActivityHandler(Activity activity) {
        this.activity = activity;
        this.billingHelper = BillingHelper.getInstance(activity.getApplicationContext());
    }

    @Override
    public void init() {
        GInAppPurchaseManagerInfoParcel parcel = GInAppPurchaseManagerInfoParcel.a(this.activity.getIntent());
        this.listener = parcel.e;
        this.verifier = parcel.b;
        this.purchaseData = parcel.c_4;
        this.serviceHelper = new ServiceHelper(this.activity.getApplicationContext(), true);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Requesting the current orientation
        // keeps the device from rotating the Activity while the purchase runs.
        if (this.activity.getResources().getConfiguration().orientation == 2) {
            this.activity.setRequestedOrientation(AdsServices.getOrientationHelper().getLandscapeOrientation());
        } else {
            this.activity.setRequestedOrientation(AdsServices.getOrientationHelper().getPortraitOrientation());
        }

        // Bind to the Play Store billing service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Flag 1 is BIND_AUTO_CREATE; unbind releases this connection.
        this.activity.bindService(serviceIntent, this, 1);
    }

    @Override
    public void unbind() {
        this.activity.unbindService(this);
        this.serviceHelper.billingService = null;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.serviceHelper.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.serviceHelper.connect(iBinder);

        try {
            // A fresh payload is generated for each attempt and sent with the buy request.
            // onActivityResult later requires the returned purchase data to carry the same
            // payload.
            this.developerPayload = this.verifier.getDefaultKey();
            Bundle buyIntentBundle = this.serviceHelper.getBuyIntent(this.activity.getPackageName(), this.purchaseData.getProductId(), this.developerPayload);
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            // A missing BUY_INTENT means the service refused the request. The bundle's response
            // code is recorded and reported as a failed purchase before the Activity closes, and
            // pendingPurchase stays null.
            if (pendingIntent == null) {
                int response = AdsServices.getBillingUtils().getBundleResponseCode(buyIntentBundle);
                this.purchaseData.recordResult(response);
                this.deliverResult(this.purchaseData.getProductId(), false, response, null);
                this.activity.finish();
            } else {
                // The request is stored before the Play Store screen opens, so it is on record
                // when the result arrives. A failed result removes it again.
                this.pendingPurchase = new PurchaseRequest(-1L, this.purchaseData.getProductId(), this.developerPayload);
                this.billingHelper.addPurchase(this.pendingPurchase);
                int requestId = 1001;
                // The three zeros are the flagsMask, flagsValues and extraFlags arguments. 1001
                // must match the check in onActivityResult.
                this.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestId, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // If the service call or the launch fails, the Activity closes without notifying the
            // listener.
            this.activity.finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            boolean purchased = false;

            try {
                int response = AdsServices.getBillingUtils().getIntentResponseCode(data);
                // resultCode -1 is RESULT_OK and response 0 is a successful billing result, and
                // both are needed before the signature is checked. A success whose signature fails
                // leaves purchased false but keeps the recorded request.
                if (resultCode == -1 && response == 0) {
                    if (this.verifier.verifySignature(this.developerPayload, data)) {
                        purchased = true;
                    }
                } else {
                    this.billingHelper.removePurchase(this.pendingPurchase);
                }
                this.purchaseData.recordResult(response);
                this.activity.finish();
                // The listener receives the Activity resultCode, while the billing response went
                // to recordResult above.
                this.deliverResult(this.purchaseData.getProductId(), purchased, resultCode, data);
            } catch (RemoteException e) {
                this.activity.finish();
            } finally {
                // The finally block clears the payload after every result, including one that ends
                // in a RemoteException.
                this.developerPayload = null;
            }

        }
    }

    public void deliverResult(String productId, boolean purchased, int requestCode, Intent data) {
        // The listener is cast to InAppPurchaseListener. The pending request passed with it is
        // null when no buy intent was launched.
        if (this.listener != null) {
            ((InAppPurchaseListener) this.listener).onPurchaseResult(productId, purchased, requestCode, data, this.pendingPurchase);
        }
    }
}
