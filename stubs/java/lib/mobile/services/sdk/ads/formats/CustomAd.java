package lib.mobile.services.sdk.ads.formats;

/** Stand-in for the custom template ad type of the Google Mobile Ads SDK: its loaded listener. */
public interface CustomAd {
    interface OnLoadedListener {
    }
}
