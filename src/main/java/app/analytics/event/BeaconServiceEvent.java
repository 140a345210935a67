/*
 * Records the beacon service flag as a "true" or "false" label, under a fixed "beacon_service"
 * action in the "application_action" category.
 */
package app.analytics.event;

public class BeaconServiceEvent implements AnalyticsEvent {

    public boolean enabled;

    public BeaconServiceEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getLabel() {
        return String.valueOf(enabled);
    }

    @Override
    public String getAction() {
        return "beacon_service";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }

}
