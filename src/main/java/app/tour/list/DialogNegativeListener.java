/*
 * Dialog click handler that calls FenbeLixTourEntryActivity.startTourFor on its activity with
 * false, whatever dialog or button index arrives.
 */
package app.tour.list;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.selfguidedtour.FenbeLixTourEntryActivity;

public class DialogNegativeListener implements DialogInterface.OnClickListener {

    public final FenbeLixTourEntryActivity activity;

    public DialogNegativeListener(FenbeLixTourEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FenbeLixTourEntryActivity.startTourFor(activity, false);
    }
}
