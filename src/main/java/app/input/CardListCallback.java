package app.input;

/**
 * Callback passed to {@link CardListScrollListener}
 */
public interface CardListCallback {
    /** The list was scrolled back up. */
    void onCardLayoutFullVisible();

    /** The list was scrolled down. */
    void onCardLayoutFullHidden();
}
