/*
 * Reports a declined permission: the permission string becomes the label, under the fixed
 * "permission_declined" action in "ui_action".
 */
package app.analytics.event;

public class PermissionDeclinedEvent implements AnalyticsEvent {

    public String permission;

    public PermissionDeclinedEvent(String permission) {
        this.permission = permission;
    }

    @Override
    public String getLabel() {
        return permission;
    }

    @Override
    public String getAction() {
        return "permission_declined";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
