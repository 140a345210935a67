/*
 * One answer option of a trivia question: its text and whether it is the correct one.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;

public class TriviaQuestionOptionsInfo implements Validatable, Serializable {

    public String answerText;

    public boolean isCorrect;

    public String getAnswerText() {
        return answerText;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    @Override
    public boolean isValid() {
        // Only the text is required; isCorrect defaults to false when not set.
        return !TextUtils.isEmpty(answerText);
    }
}
