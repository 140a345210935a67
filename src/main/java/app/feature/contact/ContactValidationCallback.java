/*
 * Holds the activity and submit callback that ValidationSubscriber casts its callback to and uses
 * when validation finishes. It defines no behavior of its own.
 */
package app.feature.contact;

import com.draratro.mobiletour.feature.contact.ContactUsActivity;

public class ContactValidationCallback implements ContactValidator.ValidationCallback {

    public final ContactUsActivity activity;
    public final ContactUsActivity.SubmitCallback listener;

    public ContactValidationCallback(ContactUsActivity activity,
            ContactUsActivity.SubmitCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
