package app.trivia.model;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaItemInfo;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands out the questions of one trivia round in random order, each once.
 */
public class TriviaQuestionPicker
{
    public final ArrayList<TriviaItemInfo> questions = new ArrayList<>();
    public final ArrayList<TriviaItemInfo> remainingQuestions = new ArrayList<>();
    public TriviaItemInfo currentQuestion;
    private final Random random = new Random();

    /**
     * Takes a random question out of the remaining ones; null when none remain.
     */
    public TriviaItemInfo nextQuestion()
    {
        if (remainingQuestions.isEmpty())
        {
            return null;
        }
        currentQuestion = remainingQuestions.remove(random.nextInt(remainingQuestions.size()));
        return currentQuestion;
    }
}
