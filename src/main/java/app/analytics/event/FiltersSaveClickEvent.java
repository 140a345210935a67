/*
 * Reports a click on the filters camera save button, passing the caller's value through as the
 * label, including null.
 */
package app.analytics.event;

public class FiltersSaveClickEvent implements AnalyticsEvent {

    public String value;

    public FiltersSaveClickEvent(String value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return value;
    }

    @Override
    public String getAction() {
        return "filters_camera_save_button_click";
    }

    @Override
    public String getCategory() {
        return "filters_camera_action";
    }
}
