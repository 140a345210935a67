/*
 * Rx OnSubscribe that runs one email verification per subscription. It reads the email entry's
 * current value and builds a JSON body holding the user id from the config provider and that
 * email. It then sends the body to the VERIFY endpoint with a ValidateResponseCallback, which
 * feeds the result back to the subscriber. The entry key travels with the action so the callback
 * can flag the right field.
 */
package app.feature.contact;

import com.google.gson.JsonObject;
import app.config.Endpoint;
import app.config.ConfigRepository;
import app.contact.ui.form.EmailFormEntry;
import rx.Observable;
import rx.Subscriber;

public class VerifyRequestAction implements Observable.OnSubscribe {

    public final ContactValidator validator;
    public final EmailFormEntry emailSource;
    public final String entryKey;

    public VerifyRequestAction(ContactValidator validator, EmailFormEntry emailSource,
            String entryKey) {

        this.validator = validator;
        this.emailSource = emailSource;
        this.entryKey = entryKey;
    }

    @Override
    public void call(Object emailSub) {
        Subscriber subscriber = (Subscriber) emailSub;

        // The email is read at subscribe time rather than at construction, so each subscription
        // sends the field's current text.
        String email = emailSource.getValue();
        JsonObject requestParam = new JsonObject();
        // The validator's configProvider must be a ConfigRepository for this cast to succeed.
        requestParam.addProperty("firebasePath",
                ((ConfigRepository) validator.configProvider).getUserId());
        requestParam.addProperty("email", email);
        ValidateResponseCallback callback = new ValidateResponseCallback(this, subscriber);
        validator.apiClient.request(Endpoint.VERIFY, requestParam.toString(), JsonObject.class,
                callback);
    }
}
