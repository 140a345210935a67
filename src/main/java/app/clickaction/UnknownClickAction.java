/*
 * Launches nothing. execute builds a one-line summary of the button text, accessibility text,
 * screen type and flattened parameters and logs it as an error. The inherited event tracking and
 * applyState still run around it.
 */
package app.clickaction;

import android.content.Intent;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * Implementation of {@link ScreenClickAction} that logs information about the unrecognized click action.
 */
public class UnknownClickAction extends ScreenClickAction {

    public static final String LOG_TAG = UnknownClickAction.class.getSimpleName();

    public UnknownClickAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }

    @Override
    public void execute(View view, Intent context) {
        final StringBuilder clickActionData = new StringBuilder();
        clickActionData.append("[button: ").append(getButtonText()).append(", ");
        // getAccessibilityText falls back to the button text when no accessibility text is set, so
        // both entries can show the same value.
        clickActionData.append("accessibilityButton: ").append(getAccessibilityText()).append(", ");
        // If screenType is null, reading its type throws NullPointerException.
        clickActionData.append("screenType: ").append(screenType.type).append(", ");
        clickActionData.append("parameters: {").append(actionInfo.getFlattenedParams()).append("}]");

        Logger.error(LOG_TAG, "Unknown Click Action! Click Action Data: %s", clickActionData.toString());
    }
}
