package app.trivia.di.module;

import com.draratro.mobiletour.feature.trivia.TriviaActivity;

/**
 * Holds the trivia activity for its component.
 */
public class TriviaActivityModule
{
    public final TriviaActivity activity;

    public TriviaActivityModule(TriviaActivity activity)
    {
        this.activity = activity;
    }
}
