/*
 * Lists the screens, each with a lowercase string kept in the type field.
 * ClickActionFactory.buildInternalClickAction picks one action class per constant, and some
 * constants share a class.
 */
package app.screen;

/**
 * Screens that an internal change click action can open.
 */
public enum ScreenType {
    REMOTE_TOUR_SCREEN("remote_tour"),
    CARD_LIST_SCREEN("card_list"),
    SELF_GUIDED_TOUR_SCREEN("self_guided_tour"),
    GUIDED_TOUR_SCREEN("guided_tour"),
    TOUR_STOP_SCREEN("tour_stop"),
    MEDIA_PLAYER_SCREEN("media_player"),
    MAP_SCREEN("map"),
    CONTACT_US_SCREEN("contact_us"),
    ZOOMABLE_IMAGE_SCREEN("zoomable_image"),
    REGISTRATION_SCREEN("registration"),
    LOADING("loading"),
    ABOUT("about"),
    TRIVIA_SCREEN("trivia"),
    PRODUCT_CATEGORY_SCREEN("product_category"),
    PRODUCT_DETAIL_SCREEN("product_detail"),
    PRESENTATION_LIST_SCREEN("presentation_list"),
    /**
     * Opens the same CardListAction as CARD_LIST_SCREEN.
     */
    MODEL_LIST_SCREEN("model_list"),
    NOTIFICATION_INBOX_SCREEN("notification_inbox"),
    COMPANY_INFORMATION_SCREEN("company_information"),
    CARDBOARD_PLAYER_SCREEN("cardboard_player"),
    COPY_TO_CLIPBOARD_SCREEN("copy_clipboard"),
    AR_CAMERA_SCREEN("ar_camera"),
    QR_CAMERA_SCREEN("qr_camera"),
    FILTERS_CAMERA_SCREEN("filters_camera"),
    DOWNLOAD_MANAGER_SCREEN("download_manager"),
    /**
     * Has no action of its own, so the factory builds an UnknownClickAction for it, as for
     * UNKNOWN.
     */
    ARIA_SCREEN("aria"),
    PRICE_BOOK_LOGOUT("price_book_logout"),
    PRICE_BOOK_ACCOUNT("price_book_account"),
    PRICE_BOOK_PRODUCT_DETAILS("price_book_product_details"),
    UNKNOWN("unknown");


    /**
     * String form set by the constructor, for example "card_list" for CARD_LIST_SCREEN.
     */
    public String type;

    ScreenType(String type) {
        this.type = type;
    }
}
