/*
 * Reports access to the developer settings; the flag yields a label of either "Access Granted:
 * true" or "Access Granted: false".
 */
package app.analytics.event;

public class DeveloperSettingsAccessEvent implements AnalyticsEvent {

    public boolean granted;

    public DeveloperSettingsAccessEvent(boolean granted) {
        this.granted = granted;
    }

    @Override
    public String getLabel() {
        return "Access Granted: " + granted;
    }

    @Override
    public String getAction() {
        return "access_developer_settings";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
