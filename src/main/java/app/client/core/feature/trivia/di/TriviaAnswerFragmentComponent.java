package app.client.core.feature.trivia.di;

import app.trivia.di.TriviaComponentBase;

/**
 * Fragment component of a trivia screen; everything comes from the activity's trivia component.
 */
public final class TriviaAnswerFragmentComponent
{
    /**
     * Fragments read every binding through this component; the builder argument is dropped.
     */
    public final TriviaComponentBase triviaComponent;

    public TriviaAnswerFragmentComponent(TriviaComponentBase triviaComponent, Object builder)
    {
        this.triviaComponent = triviaComponent;
    }
}
