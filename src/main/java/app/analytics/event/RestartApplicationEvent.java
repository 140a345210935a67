/*
 * Holds no data, so every instance reports the same restart action, the same fixed label string
 * and the "application_action" category.
 */
package app.analytics.event;

public class RestartApplicationEvent implements AnalyticsEvent {
    @Override
    public String getAction() {
        return "restart_application";
    }

    @Override
    public String getLabel() {
        return "com.example.guideapp";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
