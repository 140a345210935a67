package com.google.android.gms.ads.internal.util.client;

/** Stand-in for the Google Mobile Ads SDK's version info parcel. */
public class VersionInfoParcel {
}
