package com.google.android.gms.ads.internal.reward.client;

/** Stand-in for the Google Mobile Ads SDK's rewarded video request parcel. */
public class RewardedVideoAdRequestParcel {
}
