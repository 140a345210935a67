/*
 * Holds one trivia question with its hint, media and answer options, and can find a chosen option
 * by its text and score it.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TriviaQuestionInfo implements Validatable, Serializable {

    public String hint;

    public MediaInfo media;

    public String mediaAccessibilityText;

    public String question;

    public ArrayList<TriviaQuestionOptionsInfo> answers;

    public boolean checkAnswer(TriviaQuestionOptionsInfo answer) {
        // A null answer counts as wrong.
        return answer != null && answer.isCorrect();
    }

    public TriviaQuestionOptionsInfo findAnswer(String text) {
        // Returns the first option whose text equals the given text exactly, so duplicates resolve
        // to the earliest one and case differences do not match; with no match it returns null.
        for (TriviaQuestionOptionsInfo option : answers) {
            if (text.equals(option.getAnswerText())) {
                return option;
            }
        }
        return null;
    }

    public String getHint() {
        return hint;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public String getMediaAccessibilityText() {
        return mediaAccessibilityText;
    }

    public ArrayList<TriviaQuestionOptionsInfo> getOptions() {
        // Never returns null, so callers can iterate without a check.
        return answers != null ? answers : new ArrayList<TriviaQuestionOptionsInfo>();
    }

    public String getQuestion() {
        return question;
    }

    @Override
    public boolean isValid() {
        // Neither the options themselves nor whether any is marked correct are checked.
        return !TextUtils.isEmpty(question) && answers != null && !answers.isEmpty();
    }
}
