package app.screen;

/**
 * Type of a click action as read from the CMS click action info.
 */
public enum ClickActionType {

    RESTART_APPLICATION("restart_app"),
    EXTERNAL_WEB("external_web"),
    INTERNAL_WEB("internal_web"),
    EXTERNAL_APPLICATION("external_application"),
    EMAIL("email"),
    INTERNAL_CHANGE("internal_change"),
    STATE_CHANGE("state_change"),
    SERVICES("services"),
    PRICE_BOOK_AUTHENTICATION_SCREEN("price_book_authentication"),
    UNKNOWN("unknown");

    /**
     * The string as written in the CMS click action info.
     */
    public String type;

    ClickActionType(String type) {
        this.type = type;
    }

}
