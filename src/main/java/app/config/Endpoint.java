package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The backend's endpoints. Their address is the Remote Config value {@code BaseUrl} followed by
 * the endpoint's path.
 */
public enum Endpoint {
    COHORTS("cohorts"),
    VERIFY("verify"),
    FORMS("forms"),
    PROFILE("profile"),
    QR_CODE("qrcodes");

    public final String path;

    Endpoint(String path) {
        this.path = path;
    }

    /** The full address of this endpoint under the configured {@code BaseUrl}. */
    public String url() {
        // The value is read on every call, so a newly activated BaseUrl applies from the next
        // request.
        String base = FirebaseRemoteConfig.getInstance().getString("BaseUrl");
        // Both "x" and "x/" give "x/verify"; the slash is added only when it is missing.
        return base.endsWith("/") ? base + path : base + "/" + path;
    }
}
