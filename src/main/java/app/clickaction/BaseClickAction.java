package app.clickaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.EventTracker;
import app.analytics.event.AnalyticsEvent;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

import app.input.MediaType;

/**
 * Base class with logic that all Click Actions will have in common.
 */
public abstract class BaseClickAction implements View.OnClickListener {
    public ClickActionInfo actionInfo;
    public EventTracker listener;

    public BaseClickAction(ClickActionInfo info, EventTracker listener) {
        actionInfo = info;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The event is built and tracked before execute runs, so it reflects the click even when
        // execute returns early or throws.
        if(listener != null) {
            listener.trackEvent(createEvent());
        }

        // A plain click carries no Intent; implementations must accept a null context.
        execute(view, /* intent= */ null);
    }

    /**
     * The consumer of this click action can call this if they have an Intent that has context,
     * e.g. from Intent Extras, that you want to provide to the Click Action implementation.
     *
     * @param view    view that was clicked
     * @param context a context for child implementations of this controller / click action.
     */
    public void dispatchClick(View view, Intent context) {
        // Same tracking rule as onClick: the event is sent before execute, whatever the outcome.
        if (listener != null) {
            listener.trackEvent(createEvent());
        }

        execute(view, context);
    }

    public String getAccessibilityText() {
        String accessibilityButtonText = actionInfo.getButtonAccessibilityText();
        // Falls back to the button text when the accessibility text is null or empty.
        return TextUtils.isEmpty(accessibilityButtonText) ? getButtonText() : accessibilityButtonText;
    }

    public String getButtonText() {
        return actionInfo.getButtonText();
    }

    public MediaType getIconType() {
        return actionInfo.getIconType();
    }

    public String getRefData() {
        return actionInfo.getParameter("refData");
    }

    public String getRefFeature() {
        return actionInfo.getParameter("refFeature");
    }

    /**
     * The context Intent is null when called through onClick and may be null from dispatchClick.
     */
    public abstract void execute(View v, Intent context);

    public abstract AnalyticsEvent createEvent();
}
