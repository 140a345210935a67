/*
 * Reports a change to an internal screen: the action joins the screen type string and the screen
 * name with a slash, and the extra string is the label.
 */
package app.analytics.event;

import app.screen.ScreenType;

public class InternalScreenChangeEvent implements AnalyticsEvent {

    public String screenType;
    public String screenName;
    public String detail;

    public InternalScreenChangeEvent(ScreenType screenType, String screenName, String extra) {
        // Only the type string is kept, so screenType must not be null; type "list" with name
        // "Home" gives the action "list/Home".
        this.screenType = screenType.type;
        this.screenName = screenName;
        this.detail = extra;
    }

    @Override
    public String getAction() {
        return screenType + "/" + screenName;
    }

    @Override
    public String getLabel() {
        return detail;
    }

    @Override
    public String getCategory() {
        return "internal_change_screen";
    }

}
