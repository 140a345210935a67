package com.krux.androidsdk.aggregator;

/**
 * Stand-in for the Krux SDK's consent callback interface (not served). The app implements it
 * and overrides nothing, so it has no members here.
 */
public interface KruxConsentCallback {
}
