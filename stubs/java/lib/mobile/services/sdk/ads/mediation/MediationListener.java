package lib.mobile.services.sdk.ads.mediation;

/** Stand-in for the mediation listener type of the Google Mobile Ads SDK. */
public interface MediationListener {
}
