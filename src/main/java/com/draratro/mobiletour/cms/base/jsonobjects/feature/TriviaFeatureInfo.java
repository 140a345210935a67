/*
 * Groups the start screen, the question-and-answer items, the end screen and the header bar of a
 * trivia flow.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.Validatable;
import app.remoteconfig.listener.ValidationUtils;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;

import java.util.ArrayList;

public class TriviaFeatureInfo implements Validatable {

    public StartTriviaInfo startTrivia;

    public ArrayList<TriviaItemInfo> duringTrivia;

    public EndTriviaInfo endTrivia;

    public HeaderBarInfo headerBar;

    public ArrayList<TriviaItemInfo> getDuringTriviaInfo() {
        // Passes the stored list to removeInvalid and returns that same list, which can be null.
        ValidationUtils.removeInvalid(duringTrivia);
        return duringTrivia;
    }

    public EndTriviaInfo getEndTriviaInfo() {
        return endTrivia;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    public StartTriviaInfo getStartTriviaInfo() {
        return startTrivia;
    }

    @Override
    public boolean isValid() {
        // The start screen and header bar are not required; the item list is checked as stored,
        // without the removeInvalid call that getDuringTriviaInfo makes.
        return duringTrivia != null && !duringTrivia.isEmpty() && endTrivia != null && endTrivia.isValid();
    }
}
