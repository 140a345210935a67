/*
 * Reports a click on a notification inbox item: the item id becomes the label, under a fixed
 * action in "ui_action".
 */
package app.analytics.event;

public class NotificationItemClickEvent implements AnalyticsEvent {

    public String itemId;

    public NotificationItemClickEvent(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getLabel() {
        return itemId;
    }

    @Override
    public String getAction() {
        return "notification_inbox_item_click";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
