package com.draratro.mobiletour.feature.legacycontact;

import static com.draratro.mobiletour.feature.contact.FormsTestSupport.editTexts;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.rows;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.runSync;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.settle;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.draratro.psatour.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Contact Us, legacy form (issue 12 job 2) with the extras the click action `contact_us` puts
 * (sample content feature "contactUs": first name, e-mail, question).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyContactUsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = FormsTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static LegacyContactUsActivity open(boolean skippable) {
        Intent intent = new Intent().putExtra("ref_feature_key", "contactUs")
                .putExtra("referrer_id", "")
                .putExtra("first_launch_key", true)
                .putExtra("skippable_key", skippable)
                .setClassName("com.draratro.psatour", LegacyContactUsActivity.class.getName());
        LegacyContactUsActivity activity = Robolectric.buildActivity(LegacyContactUsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<EditText> fill(LegacyContactUsActivity activity, String email) {
        List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
        fields.get(0).setText("Ben");
        fields.get(1).setText(email);
        return fields;
    }

    @Test
    public void goodInputIsQueuedWithTheUserIdAndReachesTheBackendAfterSync() {
        LegacyContactUsActivity activity = open(false);
        fill(activity, "ben@example.com");
        activity.findViewById(R.id.submit_button).performClick();

        waitFor(() -> rows("CONTACT_FORM") == 1);
        assertTrue(activity.isFinishing());

        runSync("CONTACT_FORM");
        JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
        assertEquals("ben@example.com", form.get("email").getAsString());
        assertTrue(form.has("firebasePath"));
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void badEmailShowsItsErrorAndQueuesNothing() {
        LegacyContactUsActivity activity = open(false);
        List<EditText> fields = fill(activity, "ben@");
        activity.findViewById(R.id.submit_button).performClick();
        settle();

        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(fields.get(1).getError()));
        assertFalse(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void skipAsksThenLeaves() {
        LegacyContactUsActivity activity = open(true);
        activity.findViewById(R.id.skip_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
