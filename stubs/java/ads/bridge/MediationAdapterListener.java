package ads.bridge;

/** Stand-in for the mediation adapter listener binder of the Google Mobile Ads SDK. */
public interface MediationAdapterListener {
}
