package ads.bridge;

/** Stand-in for the ad response state of the Google Mobile Ads SDK: only the ad unit id that Active View reads. */
public class AdResponseState {
    public String adUnitId;
}
