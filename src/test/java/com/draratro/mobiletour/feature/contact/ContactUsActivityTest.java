package com.draratro.mobiletour.feature.contact;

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
 * Contact Us, configurable form (issue 12 job 1) as the tour's finish screen opens it
 * (ref_feature_key "contactUsFeature" of the sample content: first name, e-mail, question; the
 * e-mail is verified with the backend).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = FormsTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static ContactUsActivity open(boolean skippable) {
        Intent intent = new Intent().putExtra("ref_feature_key", "contactUsFeature")
                .putExtra("skippable_key", skippable)
                .setClassName("com.draratro.psatour", ContactUsActivity.class.getName());
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<EditText> fill(ContactUsActivity activity, String email) {
        List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
        fields.get(0).setText("Ann");
        fields.get(1).setText(email);
        fields.get(2).setText("Opening hours?");
        return fields;
    }

    @Test
    public void goodInputIsVerifiedQueuedAndReachesTheBackendAfterSync() {
        ContactUsActivity activity = open(false);
        fill(activity, "ann@example.com");
        activity.findViewById(R.id.submit_button).performClick();

        waitFor(() -> rows("CONTACT_FORM") == 1);
        assertTrue(activity.isFinishing());
        assertEquals("ann@example.com", backend.received("verify").get(0).getAsJsonObject().get("email").getAsString());

        runSync("CONTACT_FORM");
        JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
        assertEquals("ann@example.com", form.get("email").getAsString());
        assertEquals("Ann", form.get("firstName").getAsString());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void badEmailShowsItsErrorAndQueuesNothing() {
        ContactUsActivity activity = open(false);
        List<EditText> fields = fill(activity, "ann-at-example");
        activity.findViewById(R.id.submit_button).performClick();
        settle();

        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(fields.get(1).getError()));
        assertFalse(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void skipAsksThenLeaves() {
        ContactUsActivity activity = open(true);
        activity.findViewById(R.id.skip_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }
}
