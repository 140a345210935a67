/*
 * Reports that the forced dialog was shown; the flag yields a label of either "sentToUpdate: true"
 * or "sentToUpdate: false".
 */
package app.analytics.event;

public class ForceDialogShownEvent implements AnalyticsEvent {

    public boolean sentToUpdate;

    public ForceDialogShownEvent(boolean sentToUpdate){
        this.sentToUpdate = sentToUpdate;
    }

    @Override
    public String getLabel() {
        return "sentToUpdate: " + sentToUpdate;
    }

    @Override
    public String getAction() {
        return "force_dialog_shown";
    }

    @Override
    public String getCategory() {
        return "application_action";
    }
}
