package app.vendor.services.play.ads.internal.reward.mediation.client;

/** Stand-in for the mediation rewarded video listener binder of the Google Mobile Ads SDK (carried as app.vendor.services.play.ads.internal). */
public interface RewardedVideoListener {
}
