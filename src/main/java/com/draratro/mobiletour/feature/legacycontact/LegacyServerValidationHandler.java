/*
 * Sends each field's value to the backend and folds the answers into one verdict. validateEntry
 * fires all requests at once and counts the responses in one-element arrays that the callbacks
 * share. It reports when the last response arrives, or as soon as the first error arrives. The
 * ConfigRepository view of the communicator supplies the user id for every request body.
 */
package com.draratro.mobiletour.feature.legacycontact;

import app.config.AuthClient;
import app.config.ConfigRepository;
import app.config.Endpoint;
import app.remoteconfig.listener.Restartable;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonGeneratedInputField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Checks the values of the given fields with the backend (Endpoint.VERIFY, one request per field
 * with the user id). The listener hears once: onValidated(all valid) or onError on the first
 * failed request.
 */
public class LegacyServerValidationHandler {

    public interface OnValidationListener {
        void onError(String message);

        void onValidated(boolean isValid);
    }

    public final Restartable cmsCommunicator;
    public final AuthClient authClient;

    public LegacyServerValidationHandler(Restartable cmsCommunicator, AuthClient authClient) {
        this.cmsCommunicator = cmsCommunicator;
        this.authClient = authClient;
    }

    public void validateEntry(Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> fields,
                              final OnValidationListener listener) {
        final int total = fields.size();
        // No fields means nothing to check, so the listener hears valid at once and no request is
        // sent.
        if (total == 0) {
            listener.onValidated(true);
            return;
        }
        // These are arrays rather than locals because the anonymous callbacks below must update
        // them across responses.
        final int[] answered = {0};
        final boolean[] state = {true, false}; // all valid so far, already reported
        for (LegacyJsonGeneratedInputField field : fields.keySet()) {
            JsonObject body = new JsonObject();
            body.addProperty("firebasePath", ((ConfigRepository) cmsCommunicator).getUserId());
            // Each value is sent under the key "email", whatever kind of field it comes from.
            body.addProperty("email", field.getValue());
            authClient.request(Endpoint.VERIFY, body.toString(), JsonObject.class, new AuthClient.ResponseListener() {
                @Override
                public void onError(String error) {
                    // After an error, state[1] blocks both a second error and the final
                    // onValidated. A failed request therefore ends the check even if other fields
                    // answer valid.
                    if (!state[1]) {
                        state[1] = true;
                        listener.onError(error);
                    }
                }

                @Override
                public void onResponse(Object response) {
                    JsonElement valid = ((JsonObject) response).get("valid");
                    // A missing "valid" key counts as invalid. A single false keeps the result
                    // false; for example, answers true, false, true give onValidated(false).
                    state[0] &= valid != null && valid.getAsBoolean();
                    if (++answered[0] == total && !state[1]) {
                        state[1] = true;
                        listener.onValidated(state[0]);
                    }
                }
            });
        }
    }
}
