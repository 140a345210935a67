package com.google.ads.mediation;

/** Stand-in for the legacy AdMob MediationAdRequest (named app.vendor.ads.mediation.MediationRequest in the carried code). */
public class MediationAdRequest {
}
