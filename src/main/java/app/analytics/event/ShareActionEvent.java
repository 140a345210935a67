/*
 * Reports a share: the shared content becomes the label, under the fixed "share_action" action in
 * the "ui_action" category.
 */
package app.analytics.event;

public class ShareActionEvent implements AnalyticsEvent {

    public String content;

    public ShareActionEvent(String content) {
        this.content = content;
    }

    @Override
    public String getLabel() {
        return content;
    }

    @Override
    public String getAction() {
        return "share_action";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
