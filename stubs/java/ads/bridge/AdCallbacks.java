package ads.bridge;

/** Stand-in for the ad callbacks type of the Google Mobile Ads SDK. */
public interface AdCallbacks {
}
