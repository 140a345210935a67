/*
 * Wraps a caller-supplied value as the label of a fixed "tour_stop_enabled_click_event" UI action;
 * the value is returned unchanged, including null.
 */
package app.analytics.event;

public class BelnoRiaEnabledClickEvent implements AnalyticsEvent {

    public String value;

    public BelnoRiaEnabledClickEvent(String value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return value;
    }

    @Override
    public String getAction() {
        return "tour_stop_enabled_click_event";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
