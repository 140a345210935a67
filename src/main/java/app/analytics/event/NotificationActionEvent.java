/*
 * Passes a caller-supplied action and label through unchanged under "notification_action"; note
 * that the constructor takes the label first, then the action.
 */
package app.analytics.event;

public class NotificationActionEvent implements AnalyticsEvent {

    public String label;
    public String action;

    public NotificationActionEvent(String label, String action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCategory() {
        return "notification_action";
    }
}
