/*
 * Reports an application state change, labelled with the state and optionally a duration, under a
 * fixed action and category.
 */
package app.analytics.event;

public class AppStateChangeEvent implements AnalyticsEvent {

    public String state;
    public long duration;

    public AppStateChangeEvent(String state, long duration) {
        this.duration = duration;
        this.state = state;
    }

    @Override
    public String getLabel() {
        StringBuilder builder = new StringBuilder();
        builder.append("state=").append(state);
        // A duration of -1 leaves it out: ("background", -1) gives "state=background", while
        // ("background", 500) gives "state=background, duration=500".
        if(duration != -1) {
            builder.append(", duration=").append(duration);
        }
        return builder.toString();
    }

    @Override
    public String getAction() {
        return "app_state_change";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
