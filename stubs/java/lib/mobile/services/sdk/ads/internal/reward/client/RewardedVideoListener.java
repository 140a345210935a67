package lib.mobile.services.sdk.ads.internal.reward.client;

/** Stand-in for the rewarded video listener binder of the Google Mobile Ads SDK. */
public interface RewardedVideoListener {
}
