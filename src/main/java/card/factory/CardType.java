/*
 * The card kinds that createCard branches on, each paired with a type string.
 */
package card.factory;

public enum CardType {
    STANDARD("standard"),
    SURVEY("survey");

    public String type;

    CardType(String str) {
        type = str;
    }
}
