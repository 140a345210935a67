/*
 * Reports an external web link: the card title is the action and the URL is the label;
 * InternalWebEvent reuses both and changes only the category.
 */
package app.analytics.event;

public class ExternalWebEvent implements AnalyticsEvent {

    public String title;
    public String url;

    public ExternalWebEvent(String cardTitle, String url) {
        this.title = cardTitle;
        this.url = url;
    }

    @Override
    public String getAction() {
        return title;
    }

    @Override
    public String getLabel() {
        return url;
    }

    @Override
    public String getCategory() {
        return "external_web";
    }

}
