/*
 * Keeps the title and URL of ExternalWebEvent and changes only the category, to "internal_web".
 */
package app.analytics.event;

public class InternalWebEvent extends ExternalWebEvent {

    public InternalWebEvent(String cardTitle, String url) {
        super(cardTitle, url);
    }

    @Override
    public String getCategory() {
        return "internal_web";
    }

}
