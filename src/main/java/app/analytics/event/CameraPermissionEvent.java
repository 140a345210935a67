/*
 * Records the camera permission flag as a "true" or "false" label, under a fixed action in the
 * "ar_action" category.
 */
package app.analytics.event;

public class CameraPermissionEvent implements AnalyticsEvent {

    public boolean enabled;

    public CameraPermissionEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getLabel() {
        return Boolean.toString(enabled);
    }

    @Override
    public String getAction() {
        return "camera_permission_enabled";
    }

    @Override
    public String getCategory() {
        return "ar_action";
    }
}
