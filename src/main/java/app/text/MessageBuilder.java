package app.text;

/**
 * StringBuilder helpers for messages and toString() texts: start a builder with its first text, then
 * append a value, its closing quote and the next field's label.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return start(text);
    }

    public static StringBuilder create(String text) {
        return start(text);
    }

    /**
     * Example: appendField(start("Item{name='"), "a", '\'', ", size=") gives "Item{name='a',
     * size=". A null value appends "null".
     */
    public static StringBuilder appendField(StringBuilder sb, Object value, char quote, String nextLabel) {
        return sb.append(value).append(quote).append(nextLabel);
    }

    public static StringBuilder append(StringBuilder sb, Object value, char quote, String nextLabel) {
        return appendField(sb, value, quote, nextLabel);
    }
}
