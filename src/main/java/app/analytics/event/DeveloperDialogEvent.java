/*
 * Holds no data, so every instance reports the same action, the label "shown" and the same
 * category.
 */
package app.analytics.event;

public class DeveloperDialogEvent implements AnalyticsEvent {

    @Override
    public String getAction() {
        return "show_developer_dialog";
    }

    @Override
    public String getLabel() {
        return "shown";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }

}
