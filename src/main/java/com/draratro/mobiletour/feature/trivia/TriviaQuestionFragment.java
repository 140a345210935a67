/*
 * Shows one trivia question from the TriviaQuestionInfo stored in its arguments, with one button
 * per option and a 30-second countdown. A correct tap and the timer's end both go through
 * finishQuestion. Whichever comes first tells the hosting TriviaActivity whether the answer was
 * correct, and the answered flag keeps the later one from reporting again. A wrong tap only
 * disables and recolours its button, so the player can keep trying until the time runs out.
 */
package com.draratro.mobiletour.feature.trivia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cardlist.media.MediaView;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaQuestionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.TriviaQuestionOptionsInfo;
import com.draratro.psatour.R;

/**
 * One trivia question: the question, its hint and media, a button per answer and a countdown. The
 * right answer shows the answer screen as correct; a wrong one is struck out and the player may try
 * again until the time is up, which shows the answer screen as timed out.
 */
public class TriviaQuestionFragment extends Fragment
{
    /**
     * The arguments key under which the caller puts the serializable TriviaQuestionInfo.
     */
    public static final String TRIVIA_QUESTION_KEY = "trivia_question_key";
    /** Time given to answer one question. */
    public static final long QUESTION_TIME_MILLIS = 30000L;

    /**
     * Taken from getActivity in onCreateView. The cast requires a TriviaActivity host.
     */
    private TriviaActivity activity;
    /**
     * Started at the end of onCreateView. Both finishQuestion and onDestroyView cancel it.
     */
    private CountDownTimer timer;
    private MediaView mediaPresenter;
    /**
     * Set by the first finishQuestion call, so the answer screen is shown at most once.
     */
    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.trivia_question, container, false);
        activity = (TriviaActivity) getActivity();
        final TriviaQuestionInfo questionInfo = (TriviaQuestionInfo) getArguments().getSerializable(TRIVIA_QUESTION_KEY);

        ((TextView) view.findViewById(R.id.question_text_view)).setText(questionInfo.getQuestion());
        TextView hintView = view.findViewById(R.id.hint_text_view);
        // An empty or null hint hides the hint view rather than leaving a blank line.
        if (TextUtils.isEmpty(questionInfo.getHint()))
        {
            hintView.setVisibility(View.GONE);
        }
        else
        {
            hintView.setText(questionInfo.getHint());
        }
        if (questionInfo.getMedia() != null && activity.mediaDetector != null)
        {
            mediaPresenter = activity.mediaDetector.createMediaView(questionInfo.getMedia(), true);
            ((FrameLayout) view.findViewById(R.id.trivia_media_container))
                    .addView(mediaPresenter.createView(getContext(), questionInfo.getMediaAccessibilityText(), 0));
        }

        LinearLayout answersContainer = view.findViewById(R.id.answers_container);
        // Buttons are added in the order of the options list. An empty list leaves only the
        // countdown, which ends the question as not answered.
        for (final TriviaQuestionOptionsInfo option : questionInfo.getOptions())
        {
            final Button answerButton = (Button) inflater.inflate(R.layout.trivia_answer_button, answersContainer, false);
            answerButton.setText(option.getAnswerText());
            answerButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Whether an option is right is decided by the question info, not here.
                    if (questionInfo.checkAnswer(option))
                    {
                        finishQuestion(true);
                    }
                    else
                    {
                        // A disabled button cannot be tapped again, so each wrong option counts
                        // only once and shows as struck out.
                        answerButton.setEnabled(false);
                        answerButton.setTextColor(Preconditions.getColor(getContext(), R.color.triviaIncorrectColor));
                    }
                }
            });
            answersContainer.addView(answerButton);
        }

        final TextView timerView = view.findViewById(R.id.timer_text_view);
        // Shows the full time, 30000 / 1000 = 30, before the first tick arrives.
        timerView.setText(String.valueOf(QUESTION_TIME_MILLIS / 1000));
        // Ticks every 1000 ms for QUESTION_TIME_MILLIS in total.
        timer = new CountDownTimer(QUESTION_TIME_MILLIS, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Rounds up so the display never shows 0 while time is left. For example, 29400 ms
                // left gives (29400 + 999) / 1000 = 30, and 1 ms gives 1.
                timerView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish()
            {
                // The last tick can show 1, so the display is set to 0 explicitly when the time
                // ends.
                timerView.setText("0");
                finishQuestion(false);
            }
        };
        timer.start();
        return view;
    }

    /** Shows the answer screen once, whichever of the right answer and the timeout comes first. */
    private void finishQuestion(boolean answeredCorrectly)
    {
        // Returns without doing anything if the question was already finished or the fragment has
        // left its activity, for example a late tap or timer callback.
        if (answered || !isAdded())
        {
            return;
        }
        answered = true;
        // Stops further ticks and the timeout once a result is reported.
        timer.cancel();
        activity.showAnswer(answeredCorrectly);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancels the countdown so it cannot tick or finish against a destroyed view.
        timer.cancel();
        if (mediaPresenter != null)
        {
            mediaPresenter.release();
        }
    }
}
