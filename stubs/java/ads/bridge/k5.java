package ads.bridge;

/** Stand-in for the mediation adapter listener binder of the Google Mobile Ads SDK (obfuscated k5). */
public interface k5 {
}
