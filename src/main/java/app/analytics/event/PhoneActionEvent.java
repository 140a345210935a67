/*
 * Passes a caller-supplied action and label through unchanged under "phone_action"; unlike the
 * network events, the constructor takes the action first, then the label.
 */
package app.analytics.event;

public class PhoneActionEvent implements AnalyticsEvent {

    public String action;
    public String label;

    public PhoneActionEvent(String action, String label) {
        this.action = action;
        this.label = label;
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
        return "phone_action";
    }

}
