/*
 * Passes a caller-supplied action and label through unchanged under "network_action"; note that
 * the constructor takes the label first, then the action.
 */
package app.analytics.event;

public class NetworkRequestEvent implements AnalyticsEvent {

    public String action;
    public String label;

    public NetworkRequestEvent(String label, String action) {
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
        return "network_action";
    }
}
