package com.google.android.gms.ads.internal.formats;

/** Stand-in for the Google Mobile Ads SDK's native ad options parcel. */
public class NativeAdOptionsParcel {
}
