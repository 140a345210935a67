package lib.mobile.services.sdk.ads.internal;

/** Stand-in for the ads analytics logger type of the Google Mobile Ads SDK (carried as lib.mobile.services.sdk.ads.internal). */
public interface AnalyticsLogger {
}
