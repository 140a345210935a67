/*
 * Click listener that ignores the clicked view and asks ContactUsActivity to show its are-you-sure
 * dialog on every click.
 */
package app.feature.contact;

import android.view.View;

import com.draratro.mobiletour.feature.contact.ContactUsActivity;

public class ContactUsClickListener implements View.OnClickListener {

    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAreYouSureDialog();
    }
}
