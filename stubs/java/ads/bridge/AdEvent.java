package ads.bridge;

/** Stand-in for the custom-ad event type of the Google Mobile Ads SDK. */
public interface AdEvent {
}
