/*
 * Answer screen of a trivia item, which adds tags to the inherited reference data and is valid
 * only with a non-empty description.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;

import java.util.ArrayList;

public class TriviaAnswerInfo extends BasicRefDataInfo implements Validatable {

    public ArrayList<String> tags;

    public ArrayList<String> getTags() {
        // Null tags give a fresh empty list, never null.
        return tags != null ? tags : new ArrayList<String>();
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getDescription());
    }
}
