/*
 * Starts AlertDialogActivity with different extras and presses the shown dialog's buttons. Text
 * and label extras give a copy dialog whose positive button fills the clipboard. A BeaconInfo
 * under notification_key gives a dialog whose positive button starts ClickActionRoutingActivity
 * with the beacon's click action. A JSON string under beacon_notification_tag gives a promotion
 * whose positive button opens a share chooser and whose negative button starts nothing. show and
 * tap each idle the main looper after acting, so posted work has run before the assertions.
 */
package com.draratro.mobiletour.feature.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs of AlertDialogActivity (copy, a beacon's notification, a promotion); each finishes the screen as it goes. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogActivityTest {

    @Test
    public void copyPutsTheTextOnTheClipboardAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        AlertDialogActivity activity = show(new Intent(context, AlertDialogActivity.class)
                .putExtra("dialogTitle", "Wi-Fi").putExtra("dialogDescription", "Visitor network password")
                .putExtra("text", "visit-2024").putExtra("label", "password"));
        tap(android.R.id.button1); // the dialog hands the tap on through its handler
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item holds the text extra; the label extra is not checked.
        assertEquals("visit-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The dialog goes with the tap, and the activity with it.
        assertTrue(activity.isFinishing());
    }

    private static AlertDialogActivity show(Intent intent) {
        AlertDialogActivity activity = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
        // Idling after setup runs whatever the activity posted, so the dialog is in place when tap
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a button of the dialog shown last (platform or AppCompat). */
    private static void tap(int button) {
        // android.R.id.button1 and button2 are the positive and negative button ids in both
        // platform and AppCompat alert dialogs.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBeaconsDialogOkRoutesItsFirstAction() {
        BeaconInfo beacon = new Gson().fromJson("{\"title\":\"Lobby\",\"overview\":\"Welcome to the lobby\","
                + "\"clickActions\":[{\"type\":\"internal_change\",\"screenType\":\"map\",\"parameters\":{\"refFeature\":\"campusMap\"}}]}",
                BeaconInfo.class);
        AlertDialogActivity activity = show(new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class)
                .putExtra("notification_key", beacon));
        tap(android.R.id.button1);

        // The routing intent carries the click action as a string containing its refFeature value,
        // plus a flag marking it as coming from a notification.
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClickActionRoutingActivity.class.getName(), routed.getComponent().getClassName());
        assertTrue(routed.getStringExtra("click_action_data_key").contains("campusMap"));
        assertTrue(routed.getBooleanExtra("from_notification_key", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPromotionSharesItsLinkOrIsDismissed() {
        // The promotion arrives as a raw JSON string extra, not as a parcelable object.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class).putExtra("beacon_notification_tag",
                "{\"uniqueId\":\"lobbyDeal\",\"title\":\"Lobby deal\",\"shortDescription\":\"10% off today\",\"url\":\"https://www.example.com/deal\"}");
        AlertDialogActivity sharing = show(intent);
        tap(android.R.id.button1);
        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its text is the shortDescription, a
        // newline, "Click Here: " and the url.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("10% off today\nClick Here: https://www.example.com/deal", text);

        // A second activity built from the same intent, so the negative button is tested on a
        // fresh dialog.
        AlertDialogActivity dismissing = show(intent);
        tap(android.R.id.button2);
        // Dismissing starts no activity, yet the screen still finishes.
        assertEquals(null, shadowOf(dismissing).getNextStartedActivity());
        assertTrue(dismissing.isFinishing());
    }
}
