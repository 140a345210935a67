/*
 * Reports a successful sync as "sync_adapter_success: <adapter>" and uses the result as the label;
 * note that the constructor takes the result before the adapter.
 */
package app.analytics.event;

public class SyncAdapterSuccessEvent implements AnalyticsEvent {

    public String adapter;
    public String result;

    public SyncAdapterSuccessEvent(String result, String adapter) {
        this.result = result;
        this.adapter = adapter;
    }

    @Override
    public String getAction() {
        return "sync_adapter_success: " + adapter;
    }

    @Override
    public String getLabel() {
        return result;
    }

    @Override
    public String getCategory() {
        return "network_action";
    }
}
