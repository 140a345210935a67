package com.google.android.gms.ads.internal.client;

/** Stand-in for the Google Mobile Ads SDK's ad request parcel: only the field the carried code reads. */
public class AdRequestParcel {
    public int g;
}
