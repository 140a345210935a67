/*
 * Reports a drawer item selection: the item name becomes the label, under the fixed "drawer_item"
 * action in "ui_action".
 */
package app.analytics.event;

public class DrawerItemEvent implements AnalyticsEvent {

    public String itemName;

    public DrawerItemEvent(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getLabel() {
        return itemName;
    }

    @Override
    public String getAction() {
        return "drawer_item";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
