package com.google.android.gms.ads.internal.purchase;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.bridge.InAppPurchase;
import ads.purchase.overlay.InAppPurchaseInfoCreator;
import ads.purchase.overlay.PurchaseCallback;
import ads.purchase.overlay.PurchaseSignatureVerifier;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

/**
 * Stand-in for the Google Mobile Ads SDK's in-app purchase manager info parcel, which the purchase
 * overlay reads from its activity's intent: a version and four in-process objects (listener,
 * signature verifier, purchase, context), passed as object-wrapper binders. It is written and read
 * by the carried InAppPurchaseInfoCreator.
 */
public final class GInAppPurchaseManagerInfoParcel implements Parcelable {
    public static final String EXTRA = "com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo";
    public static final InAppPurchaseInfoCreator CREATOR = new InAppPurchaseInfoCreator();

    public final int a_4;
    public final PurchaseCallback e;
    public final PurchaseSignatureVerifier b;
    public final InAppPurchase c_4;
    public final Object d;

    public GInAppPurchaseManagerInfoParcel(int version, IBinder listener, IBinder verifier, IBinder purchase, IBinder context) {
        a_4 = version;
        e = (PurchaseCallback) unwrap(listener);
        b = (PurchaseSignatureVerifier) unwrap(verifier);
        c_4 = (InAppPurchase) unwrap(purchase);
        d = unwrap(context);
    }

    private static Object unwrap(IBinder binder) {
        return binder instanceof zzd ? zze.zzad((zzd) binder) : null;
    }

    public static GInAppPurchaseManagerInfoParcel a(Intent intent) {
        return intent.getParcelableExtra(EXTRA);
    }

    public IBinder P() { return zze.zzae(e).asBinder(); }
    public IBinder Q() { return zze.zzae(b).asBinder(); }
    public IBinder R() { return zze.zzae(c_4).asBinder(); }
    public IBinder O() { return zze.zzae(d).asBinder(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        InAppPurchaseInfoCreator.writeInfoToParcel(this, dest);
    }
}
