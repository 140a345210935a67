package app.input;

/**
 * Callback passed to {@link CardListScrollListener}
 */
public interface CardListCallback {
}
