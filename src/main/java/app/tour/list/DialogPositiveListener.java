/*
 * Dialog click handler that calls FenbeLixTourEntryActivity.startTourFor on its activity with
 * true, whatever dialog or button index arrives.
 */
package app.tour.list;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.selfguidedtour.FenbeLixTourEntryActivity;

public class DialogPositiveListener implements DialogInterface.OnClickListener {

    public final FenbeLixTourEntryActivity activity;

    public DialogPositiveListener(FenbeLixTourEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FenbeLixTourEntryActivity.startTourFor(activity, true);
    }
}
