package app.trivia.di;

/**
 * Type of the trivia screen's component, as the trivia fragments ask their activity for it.
 */
public interface TriviaComponentBase
{
}
