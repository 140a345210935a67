/*
 * Holds no data: both the action and the label are always "unsupported", filed under the
 * "filters_camera_action" category.
 */
package app.analytics.event;

public class UnsupportedEvent implements AnalyticsEvent {

    @Override
    public String getAction() {
        return "unsupported";
    }

    @Override
    public String getLabel() {
        return "unsupported";
    }

    @Override
    public String getCategory() {
        return "filters_camera_action";
    }
}
