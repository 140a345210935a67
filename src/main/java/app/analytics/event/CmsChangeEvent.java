/*
 * Reports a content change: the content id becomes the label, under the fixed "cms_change" action
 * in the "cms_action" category.
 */
package app.analytics.event;

public class CmsChangeEvent implements AnalyticsEvent {

    public String contentId;

    public CmsChangeEvent(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String getLabel() {
        return contentId;
    }

    @Override
    public String getAction() {
        return "cms_change";
    }

    @Override
    public String getCategory() {
        return "cms_action";
    }
}
