/*
 * Pairs one question screen with its answer screen.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;

import java.io.Serializable;

public class TriviaItemInfo implements Validatable, Serializable {

    public TriviaQuestionInfo questionScreen;

    public TriviaAnswerInfo answerScreen;

    public TriviaAnswerInfo getAnswerScreen() {
        return answerScreen;
    }

    public TriviaQuestionInfo getQuestionScreen() {
        return questionScreen;
    }

    @Override
    public boolean isValid() {
        // Both screens must be present and valid: the question needs text and at least one option,
        // and the answer needs a description.
        return questionScreen != null && questionScreen.isValid() && answerScreen != null
                && answerScreen.isValid();
    }
}
