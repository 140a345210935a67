package ads.bridge;

/** Stand-in for the Active View host type of the Google Mobile Ads SDK. */
public interface ActiveViewHost {
}
