/*
 * Bus event holding a checked state as enabled; matchesType accepts only ToggleEvent.
 */
package app.analytics.event2;

public class ToggleEvent implements Event {

    public boolean enabled;

    public ToggleEvent(String group, boolean btnChecked)
    {
        this.enabled = btnChecked;
    }

    @Override
    public boolean matchesType(Class c) {
        return c == ToggleEvent.class;
    }
}
