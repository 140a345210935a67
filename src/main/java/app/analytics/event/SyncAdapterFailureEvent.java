/*
 * Reports a failed sync, naming the adapter in the action and joining the id and error in the
 * label; the constructor takes id, adapter, error in that order.
 */
package app.analytics.event;

public class SyncAdapterFailureEvent implements AnalyticsEvent {

    public String adapter;
    public String error;
    public String id;

    public SyncAdapterFailureEvent(String id, String adapter, String error) {
        this.adapter = adapter;
        this.error = error;
        this.id = id;
    }

    @Override
    public String getAction() {
        return "sync_adapter_failed: " + adapter;
    }

    @Override
    public String getLabel() {
        // With id "7" and error "timeout" the label is "ID:7, Error:timeout"; a null part prints
        // as "null".
        return "ID:" + id + ", Error:" + error;
    }

    @Override
    public String getCategory() {
        return "network_action";
    }
}
