/*
 * Plays the sample trivia feature in Robolectric. startRound opens the trivia screen, taps start
 * and checks that the one question is shown. One test then taps the answer whose text is 1998; the
 * other moves the main looper's clock past the question time so the question ends unanswered. Both
 * look for the tag on the answer screen with showsText, which walks the view tree because the tags
 * sit in separate child views.
 */
package com.draratro.mobiletour.feature.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.psatour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Trivia on the sample content (feature "trivia", one question "When was the campus opened?",
 * answer 1998, tag quiz_q1): the right answer and a timed-out question each show their answer
 * screen with the question's tags.
 */
@RunWith(RobolectricTestRunner.class)
public class TriviaTest {

    private static TriviaActivity startRound() {
        // The package name given is the application id, com.draratro.psatour, not the Java package
        // the activity class lives in.
        Intent intent = new Intent().putExtra("ref_feature_key", "trivia")
                .setClassName("com.draratro.psatour", TriviaActivity.class.getName());
        TriviaActivity activity = Robolectric.buildActivity(TriviaActivity.class, intent).setup().get();
        // Idling lets the feature's content load before the start button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.start_trivia_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("When was the campus opened?",
                ((TextView) activity.findViewById(R.id.question_text_view)).getText().toString());
        return activity;
    }

    /**
     * Searches depth first: a TextView whose text equals the target exactly gives true, a
     * ViewGroup is searched child by child, and anything else gives false. The match is
     * case-sensitive, so the tag must appear exactly as QUIZ_Q1.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rightAnswerShowsTheAnswerScreenAndTags() {
        TriviaActivity activity = startRound();
        ViewGroup answers = activity.findViewById(R.id.answers_container);
        // Every child of the answers container is read as a TextView, and only the one showing
        // 1998 is clicked.
        for (int i = 0; i < answers.getChildCount(); i++) {
            if ("1998".equals(((TextView) answers.getChildAt(i)).getText().toString())) {
                answers.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.correct_answer),
                ((TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("It opened in 1998.",
                ((TextView) activity.findViewById(R.id.description_text_view)).getText().toString());
        assertTrue(showsText(activity.findViewById(R.id.tags_container), "QUIZ_Q1"));
    }

    @Test
    public void questionLeftToTimeOutShowsTimesUpAndTags() {
        TriviaActivity activity = startRound();
        // Advances the clock 1000 ms beyond QUESTION_TIME_MILLIS, running the timer's posted tasks
        // so the question times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TriviaQuestionFragment.QUESTION_TIME_MILLIS + 1000));
        assertEquals(activity.getString(R.string.times_up),
                ((TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
        assertTrue(showsText(activity.findViewById(R.id.tags_container), "QUIZ_Q1"));
    }
}
