/*
 * Extends BasicRefDataInfo with a list of click actions, which the getter returns by reference.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.BasicRefDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import java.util.ArrayList;

public class EndTriviaInfo extends BasicRefDataInfo implements Validatable {
    public ArrayList<ClickActionInfo> clickActions;

    public ArrayList<ClickActionInfo> getClickActions() {
        return clickActions;
    }

    @Override
    public boolean isValid() {
        // Requires a non-empty description from the parent and at least one click action; the
        // actions themselves are not validated.
        return !TextUtils.isEmpty(getDescription()) && clickActions != null && !clickActions.isEmpty();
    }
}
