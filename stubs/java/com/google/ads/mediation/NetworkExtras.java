package com.google.ads.mediation;

/** Stand-in for the legacy AdMob mediation NetworkExtras marker. */
public interface NetworkExtras {
}
