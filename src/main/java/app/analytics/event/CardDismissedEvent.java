/*
 * Reports a dismissed card: the card id becomes the label, under the fixed "card_dismissed" action
 * in the "ui_action" category.
 */
package app.analytics.event;

public class CardDismissedEvent implements AnalyticsEvent {

    public String cardId;

    public CardDismissedEvent(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public String getLabel() {
        return cardId;
    }

    @Override
    public String getAction() {
        return "card_dismissed";
    }

    @Override
    public String getCategory() {
        return "ui_action";
    }
}
