/*
 * Reports a click on the filters camera share button, passing the caller's value through as the
 * label, including null.
 */
package app.analytics.event;

public class FiltersShareClickEvent implements AnalyticsEvent {

    public String value;

    public FiltersShareClickEvent(String value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return value;
    }

    @Override
    public String getAction() {
        return "filters_camera_share_button_click";
    }

    @Override
    public String getCategory() {
        return "filters_camera_action";
    }
}
