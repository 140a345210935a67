package com.google.android.gms.ads.internal.client;

/** Stand-in for the Google Mobile Ads SDK's ad size parcel (no sizes are kept: no ad is served). */
public class AdSizeParcel {
    public static AdSizeParcel P() {
        return new AdSizeParcel();
    }
}
