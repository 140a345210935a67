/*
 * Reports an AR marker, with its name and file name in the action and its distance as a
 * two-decimal label.
 */
package app.analytics.event;

import java.util.Locale;

public class MarkerEvent implements AnalyticsEvent {

    public String markerName;
    public String fileName;
    public float distance;

    public MarkerEvent(String markerName, String fileName, float distance) {
        this.markerName = markerName;
        this.fileName = fileName;
        this.distance = distance;
    }

    @Override
    public String getAction() {
        return String.format(Locale.getDefault(), "Marker: %s, Filename: %s", markerName, fileName);
    }

    @Override
    public String getLabel() {
        // Formatting uses the default locale, so 3.456f prints "3.46", or "3,46" where that locale
        // uses a decimal comma.
        return String.format(Locale.getDefault(), "%.02f", distance);
    }

    @Override
    public String getCategory() {
        return "ar_action";
    }
}
