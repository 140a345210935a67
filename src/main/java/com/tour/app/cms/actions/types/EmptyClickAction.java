package com.tour.app.cms.actions.types;

import android.content.Intent;
import android.view.View;

import app.analytics.event.AnalyticsEvent;
import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * The click action of a header that has none: a tap does nothing and is not tracked.
 */
public class EmptyClickAction extends BaseClickAction {

    public EmptyClickAction(ClickActionInfo info) {
        super(info, null);
    }

    @Override
    public void execute(View view, Intent context) {
    }

    @Override
    public AnalyticsEvent createEvent() {
        return null;
    }
}
