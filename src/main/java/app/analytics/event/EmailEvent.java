/*
 * Reports an email action in which the recipient serves as the action and the content as the
 * label, both passed through unchanged.
 */
package app.analytics.event;

public class EmailEvent implements AnalyticsEvent {

    public String recipient;
    public String content;

    public EmailEvent(String recipient, String content) {
        this.recipient = recipient;
        this.content = content;
    }

    @Override
    public String getAction() {
        return recipient;
    }

    @Override
    public String getLabel() {
        return content;
    }

    @Override
    public String getCategory() {
        return "email_action";
    }
}
