/*
 * Reports the app locale: on every call getLabel asks Preconditions.getLocale for the stored
 * context's locale and returns its toString form, such as "en_US".
 */
package app.analytics.event;

import android.content.Context;

import app.util.Preconditions;

public class LocaleEvent implements AnalyticsEvent {

    public Context context;

    public LocaleEvent(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return Preconditions.getLocale(this.context).toString();
    }

    @Override
    public String getAction() {
        return "application_locale";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
