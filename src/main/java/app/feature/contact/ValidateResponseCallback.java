/*
 * Bridges one AuthClient verify call into the Rx subscriber waiting on it. An error string becomes
 * onError and is also reported to Crashlytics. A response is cast to a JSON object, and its
 * boolean "valid" field is emitted and followed by onCompleted. When that field is false, the
 * email entry is first told to show its error for the stored entry key.
 */
package app.feature.contact;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import app.config.AuthClient;
import rx.Subscriber;

public class ValidateResponseCallback implements AuthClient.ResponseListener {
    public final VerifyRequestAction request;
    public final Subscriber subscriber;

    public ValidateResponseCallback(VerifyRequestAction request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onError(String error) {
        subscriber.onError(new Exception(error));
        subscriber.onCompleted();
        Crashlytics.logException(new Exception(error));
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JsonObject with a "valid" member for the cast and getAsBoolean to
        // succeed.
        JsonObject result = (JsonObject) response;
        boolean isValid = result.get("valid").getAsBoolean();
        if (!isValid) {
            request.emailSource.showError(request.entryKey);
            Crashlytics.log("not valid response: " + request.entryKey);
        }

        subscriber.onNext(isValid);
        subscriber.onCompleted();
    }
}
