/*
 * Reports an accepted permission: the permission string becomes the label, under the fixed
 * "permission_accepted" action in "ui_action".
 */
package app.analytics.event;

public class PermissionAcceptedEvent implements AnalyticsEvent {

    public String permission;

    public PermissionAcceptedEvent(String permission) {
        this.permission = permission;
    }

    @Override
    public String getLabel() {
        return permission;
    }

    @Override
    public String getAction() {
        return "permission_accepted";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
