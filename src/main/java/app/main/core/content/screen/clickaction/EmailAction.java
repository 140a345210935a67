/*
 * Builds an ACTION_SENDTO intent to a mailto: URI made from the click action's url, adds the
 * subject and body parameters as extras when they are not empty, and starts it. getRecipient
 * strips any mailto: prefix, so execute and createEvent both work with the bare address and the
 * prefix is never doubled.
 */
package app.main.core.content.screen.clickaction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.EmailEvent;
import app.analytics2.EventTracker;
import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * Opens an e-mail draft to the click action's url (an address, with or without "mailto:"), with
 * the optional "subject" and "body" parameters.
 */
public class EmailAction extends BaseClickAction {

    public static final String LOG_TAG = EmailAction.class.getSimpleName();

    public EmailAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    public String getRecipient() {
        String url = actionInfo.getUrl();
        if (url != null && url.startsWith("mailto:")) {
            return url.substring("mailto:".length());
        }
        return url;
    }

    @Override
    public void execute(View view, Intent context) {
        String recipient = getRecipient();
        if (TextUtils.isEmpty(recipient)) {
            Logger.error(LOG_TAG, "No e-mail address");
            return;
        }
        Context c = view.getContext();
        // The prefix is added back here, so the URI has exactly one mailto: whichever form the url
        // had.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipient));
        String subject = actionInfo.getParameter("subject");
        if (!TextUtils.isEmpty(subject)) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        String body = actionInfo.getParameter("body");
        if (!TextUtils.isEmpty(body)) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        // NEW_TASK lets the view's context start the mail app even when that context is not an
        // activity.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error(LOG_TAG, "No e-mail application");
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        // Uses getRecipient, so the reported recipient never carries the mailto: prefix.
        return new EmailEvent(getRecipient(), actionInfo.getParameter("subject"));
    }
}
