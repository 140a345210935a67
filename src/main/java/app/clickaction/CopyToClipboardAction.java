/*
 * Passes dialogTitle, dialogDescription, text and label to AlertDialogActivity under the same key
 * names, so the keys the activity reads match the parameter names. Validation is all or nothing:
 * if a single value is empty, only an error is logged and no dialog opens. The inherited
 * screen-change event and state handling run either way.
 */
package app.clickaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics2.EventTracker;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.alerts.AlertDialogActivity;

/**
 * A click action that will show an AlertDialog with the provided text and labels
 * for copying that text to the clipboard.
 */
public class CopyToClipboardAction extends ScreenClickAction {
    public static final String LOG_TAG = CopyToClipboardAction.class.getSimpleName();

    public CopyToClipboardAction(ClickActionInfo info, EventTracker listener) {
        super(info, listener);
    }


    @Override
    public void execute(View view, Intent context) {
        final String dialogTitle = actionInfo.getParameter("dialogTitle");
        final String description = actionInfo.getParameter("dialogDescription");

        final String copyText = actionInfo.getParameter("text");
        final String label = actionInfo.getParameter("label");

        // Any one empty value rejects the whole action. For example, a title, description and text
        // without a label still only log the error.
        if(TextUtils.isEmpty(dialogTitle) ||
                TextUtils.isEmpty(description) ||
                TextUtils.isEmpty(copyText) ||
                TextUtils.isEmpty(label)) {
            Logger.error(LOG_TAG, "Information for copy to clipboard was not valid");
        } else {
            Context c = view.getContext();
            Intent launchIntent = new Intent(c, AlertDialogActivity.class);
            launchIntent.putExtra("dialogTitle", dialogTitle);
            launchIntent.putExtra("dialogDescription", description);
            launchIntent.putExtra("text", copyText);
            launchIntent.putExtra("label", label);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the view's context is not an
            // Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(launchIntent);
        }
    }
}
