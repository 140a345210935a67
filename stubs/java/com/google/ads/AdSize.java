package com.google.ads;

/** Stand-in for the legacy AdMob AdSize (also named app.vendor.ads.AdSize in the carried code). */
public class AdSize {
}
