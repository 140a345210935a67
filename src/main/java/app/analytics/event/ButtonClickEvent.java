/*
 * Reports a button click: the name passed to the constructor becomes the label, under the fixed
 * "button_click" action in "ui_action".
 */
package app.analytics.event;

public class ButtonClickEvent implements AnalyticsEvent {

    public String buttonName;

    public ButtonClickEvent(String buttonName) {
        this.buttonName = buttonName;
    }

    @Override
    public String getLabel() {
        return buttonName;
    }

    @Override
    public String getAction() {
        return "button_click";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
