package ads.bridge;

/** Stand-in for the ad request info type of the Google Mobile Ads SDK. */
public interface AdRequestInfo {
}
