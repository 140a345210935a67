/*
 * Reports the font scale, read from the context's current configuration each time getLabel runs
 * rather than when the event is built; a scale of 1.15 gives "1.15".
 */
package app.analytics.event;

import android.content.Context;

public class FontScaleEvent implements AnalyticsEvent {

    public Context context;

    public FontScaleEvent(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return String.valueOf(context.getResources().getConfiguration().fontScale);
    }

    @Override
    public String getAction() {
        return "application_font";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
