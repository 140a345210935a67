package com.google.android.gms.ads.internal.request;

/** Stand-in for the Google Mobile Ads SDK's ad response parcel: the base URL (c_4), HTML (d) and URL (r) fields. */
public class AdResponseParcel {
    public String c_4;
    public String d;
    public String r;
}
