/*
 * Collects the outcome of the email verify requests. Each onNext stores the latest Boolean into
 * ContactValidator.isValid, and onCompleted reads that flag to either submit the form or show the
 * auth-failed dialog, tracking an analytics event in both cases. onError hides the auth screen,
 * logs and reports the throwable, and shows the failure dialog with false. The callback must be a
 * ContactValidationCallback, because both terminal paths cast it to reach the activity and submit
 * listener.
 */
package app.feature.contact;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import ads.bridge.Logger;
import app.analytics.event.FormValidationEvent;
import rx.Subscriber;

import com.draratro.mobiletour.feature.contact.ContactUsActivity;

public class ValidationSubscriber extends Subscriber {
    public final ContactValidator validator;
    public final ContactValidator.ValidationCallback callback;

    public ValidationSubscriber(ContactValidator validator,
            ContactValidator.ValidationCallback callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override public void onCompleted() {
        Logger.debug(ContactValidator.getTag(),
                "All request were finished! isValid: " + validator.isValid);
        boolean isValid = validator.isValid;
        ContactValidationCallback validationCallback = (ContactValidationCallback) callback;
        // The auth screen is hidden before branching, so it disappears whether the form is
        // submitted or rejected.
        validationCallback.activity.authScreen.setVisibility(View.GONE);
        if (isValid) {
            validationCallback.listener.submit();
            validationCallback.activity.analytics.trackEvent(
                    new FormValidationEvent("contact_info_valid:_true"));
        } else {
            // The dialog gets true here for a server-side rejection, while onError passes false
            // for connection problems.
            validationCallback.activity.showAuthFailedDialog(true);
            validationCallback.activity.analytics.trackEvent(
                    new FormValidationEvent("contact_info_valid:_false"));
            Crashlytics.log("validation error: server validation failed");
        }
    }

    @Override public void onError(Throwable e) {
        String message = e.getMessage();
        ContactValidationCallback validationCallback = (ContactValidationCallback) callback;
        validationCallback.activity.authScreen.setVisibility(View.GONE);
        Logger.error(ContactUsActivity.TAG, message);
        Crashlytics.log("validation error: connection issues");
        validationCallback.activity.showAuthFailedDialog(false);
        Crashlytics.logException(e);
    }

    /**
     * Each value overwrites the last one rather than combining with it. For example, results true
     * then false leave isValid false, and false then true leave it true, so only the final
     * emission counts in onCompleted.
     */
    @Override public void onNext(Object o) {
        Boolean isValid = (Boolean) o;
        Logger.debug(ContactValidator.getTag(), "A request Finished. IsValid: " + isValid);
        validator.isValid = isValid;
    }
}
