package ads.bridge;

/** Stand-in for the custom-ad event wrapper of the Google Mobile Ads SDK. */
public class AdEventWrapper {
    public final AdEvent event;

    public AdEventWrapper(AdEvent event) {
        this.event = event;
    }
}
