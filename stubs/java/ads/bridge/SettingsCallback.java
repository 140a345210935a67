package ads.bridge;

/** Stand-in for the settings callback type of the Google Mobile Ads SDK. */
public interface SettingsCallback {
}
