package app.feature.contact;

import app.config.AuthClient;
import app.remoteconfig.listener.Restartable;

/**
 * Holds the client and config used by verify requests and the latest validation result.
 */
public class ContactValidator {

    public static interface ValidationCallback {
    }

    public AuthClient apiClient;
    public Restartable configProvider;
    /**
     * Written by the subscriber and read when it completes; starts false.
     */
    public boolean isValid;
    /**
     * True while a verify request runs (ContactUsActivity sets it when it starts one).
     */
    public boolean loading;

    public ContactValidator(Restartable configProvider,
            AuthClient apiClient) {
        this.apiClient = apiClient;
        this.configProvider = configProvider;
    }

    /**
     * Returns the tag for logging purposes
     *
     * @return the tag for logging
     */
    public static String getTag() {
        return "h";
    }

}
