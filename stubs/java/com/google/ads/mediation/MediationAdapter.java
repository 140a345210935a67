package com.google.ads.mediation;

/** Stand-in for the legacy AdMob MediationAdapter type. */
public interface MediationAdapter<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters> {
}
