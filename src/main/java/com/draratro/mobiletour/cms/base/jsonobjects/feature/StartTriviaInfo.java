/*
 * Holds the trivia start screen: the title inherited from BasicRefDataInfo, plus the start button
 * text and its accessibility label.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;

public class StartTriviaInfo extends BasicRefDataInfo implements Validatable {

    public String startTriviaButton;

    public String startTriviaButtonAccessibility;

    public String getStartTriviaButton() {
        return startTriviaButton;
    }

    public String getStartTriviaButtonAccessibility() {
        return startTriviaButtonAccessibility;
    }

    @Override
    public boolean isValid() {
        // Needs a non-empty title and button text; the accessibility label is optional.
        return !TextUtils.isEmpty(getTitle()) && !TextUtils.isEmpty(startTriviaButton);
    }
}
