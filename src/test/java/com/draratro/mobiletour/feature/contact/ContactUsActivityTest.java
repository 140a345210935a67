/*
 * Checks the Contact Us form built from the sample content's form entries, opened the way the
 * self-guided tour's finish screen opens it. Each test starts a local backend and loads the
 * content in setUp, fills the fields in their displayed order and submits. It then checks the
 * field errors, the CONTACT_FORM queue's row count, the requests the backend received and whether
 * the activity finishes. A valid form is verified by e-mail and queued, and it reaches the backend
 * only when the queue is synced. Tests that change Firebase entries set them back in a finally
 * block.
 */
package com.draratro.mobiletour.feature.contact;

import static com.draratro.mobiletour.feature.contact.FormsTestSupport.editTexts;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.rows;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.runSync;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.settle;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.selfguidedtour.FinishFenbeLixTourFragment;
import com.draratro.psatour.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contact Us, configurable form as the tour's finish screen opens it once the
 * content is downloaded (ref_feature_key "contactUsFeature" of the sample content: first name,
 * e-mail, question; the e-mail is verified with the backend; the drawer's footer "Contact us").
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    /** Where the sample content keeps the form's entries (the opaque data path the app holds). */
    private static final String FORM_ENTRIES = "LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/"
            + "qdIGi6l8bnFcPdQvi1Avhg==siteContentReader01/refs/feature/contactUsFeature/forms/general/formEntries/";

    /**
     * A new server is started for each test and stopped in tearDown, so received() lists only this
     * test's requests per endpoint.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = FormsTestSupport.startBackend();
        UiTestContent.appWithContent();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The self-guided tour's finish screen, its "request info" tapped (it starts home, then this
     * screen); nothing in the app makes this screen skippable, so the skip test adds that extra.
     */
    private static ContactUsActivity open(boolean skippable) {
        // A bare FragmentActivity hosts the finish fragment so its request-info button can be
        // tapped; commitNow attaches it synchronously, so the button exists before the lookup.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FinishFenbeLixTourFragment()).commitNow();
        host.findViewById(R.id.request_info_button).performClick();
        // The skippable extra is added to the Intent the tap started, before the form activity is
        // built from it.
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("skippable_key", skippable);
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Field order follows the form entries (first name, e-mail, question); the returned list lets
     * a test overwrite one of them.
     */
    private static List<EditText> fill(ContactUsActivity activity, String email) {
        List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
        fields.get(0).setText("Ann");
        fields.get(1).setText(email);
        fields.get(2).setText("Opening hours?");
        return fields;
    }

    /**
     * Builds the path of one entry's property: index 2 with key validation gives the form-entries
     * path followed by 2/validation.
     */
    private static DatabaseReference entry(int index, String key) {
        return FirebaseDatabase.getInstance().getReference(FORM_ENTRIES + index + "/" + key);
    }

    @Test
    public void goodInputIsVerifiedQueuedAndReachesTheBackendAfterSync() {
        ContactUsActivity activity = open(false);
        assertEquals("Contact us", ((TextView) activity.findViewById(R.id.develop_by_sony_button)).getText().toString());
        fill(activity, "ann@example.com");
        activity.findViewById(R.id.submit_button).performClick();

        // Verification goes over HTTP, so the test waits until one row is queued; by then the
        // activity is finishing.
        waitFor(() -> rows("CONTACT_FORM") == 1);
        assertTrue(activity.isFinishing());
        assertEquals("ann@example.com", backend.received("verify").get(0).getAsJsonObject().get("email").getAsString());

        // Syncing posts the queued form to the backend and removes its row, so the count drops
        // from 1 to 0.
        runSync("CONTACT_FORM");
        JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
        assertEquals("ann@example.com", form.get("email").getAsString());
        assertEquals("Ann", form.get("firstName").getAsString());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void emptyRequiredFieldAndBadEmailShowTheirErrorsAndQueueNothing() {
        ContactUsActivity activity = open(false);
        List<EditText> fields = fill(activity, "ann-at-example");
        fields.get(0).setText("");
        activity.findViewById(R.id.submit_button).performClick();
        settle();

        // Both errors come from a single submit, so validation marks every failing field rather
        // than stopping at the first.
        assertEquals(activity.getString(R.string.required_string), String.valueOf(fields.get(0).getError()));
        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(fields.get(1).getError()));
        assertFalse(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void skipAsksThenLeaves() {
        ContactUsActivity activity = open(true);
        // Skip first asks for confirmation, and the activity stays open until the positive button
        // is pressed.
        activity.findViewById(R.id.skip_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void anEntryOfAnUnknownTypeGetsNoFieldAndTheOthersKeepTheirRulesAndKeys() {
        // Giving entry 0 an unrecognised type drops the first-name field, leaving two fields:
        // e-mail at index 0 and the question at index 1.
        entry(0, "type").setValue("signature");
        try {
            ContactUsActivity activity = open(false);
            List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
            assertEquals(2, fields.size());
            fields.get(0).setText("ann@example.com");
            activity.findViewById(R.id.submit_button).performClick();
            assertNull(fields.get(1).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            runSync("CONTACT_FORM");
            JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
            assertEquals("ann@example.com", form.get("email").getAsString());
            // The remaining entries keep their keys: the empty question is sent as an empty
            // message, and no firstName key is sent because that entry has no field.
            assertEquals("", form.get("message").getAsString());
            assertFalse(form.has("firstName"));
        } finally {
            // Runs even when an assertion fails, because the Firebase data outlives this test.
            entry(0, "type").setValue("text");
        }
    }

    @Test
    public void anOptionalFieldWithAFilterRuleMayBeLeftEmpty() {
        // Adds a contains_one rule requiring a question mark to the question entry; with the field
        // left empty the rule is not applied, and the form still queues.
        entry(2, "validation").setValue(List.of(Map.of("type", "contains_one", "filter", List.of("?"),
                "message", "Please ask a question")));
        try {
            ContactUsActivity activity = open(false);
            List<EditText> fields = fill(activity, "ann@example.com");
            fields.get(2).setText("");
            activity.findViewById(R.id.submit_button).performClick();
            assertNull(fields.get(2).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            assertTrue(activity.isFinishing());
        } finally {
            // Setting null removes the added rule, so later tests see the entry without it.
            entry(2, "validation").setValue(null);
        }
    }

    @Test
    public void aCapitalIIsLowerCasedToADottedIInATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            ContactUsActivity activity = open(false);
            List<EditText> fields = fill(activity, "Ivy@example.com");
            activity.findViewById(R.id.submit_button).performClick();
            assertNull(fields.get(1).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            assertEquals("ivy@example.com", backend.received("verify").get(0).getAsJsonObject().get("email").getAsString());
            runSync("CONTACT_FORM");
            assertEquals("ivy@example.com",
                    backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject().get("email").getAsString());
        } finally {
            // The default locale is shared by the whole JVM, so the previous one is restored
            // whatever the outcome.
            Locale.setDefault(locale);
        }
    }
}
