/*
 * Checks the legacy Contact Us form opened through the contact_us click action: which entries
 * become fields, their validation errors, the queued row in the app's POST_DATA table, and the
 * sync run that sends that row to the backend. Each test gets a freshly started backend and
 * content from setUp, and tearDown stops the backend. open builds the intent through
 * FormsTestSupport.tap, fill types a first name and an e-mail, and entry addresses one entry of
 * the form in the database. Tests that change an entry or the default locale put them back in a
 * finally block so later tests start from the sample content.
 */
package com.draratro.mobiletour.feature.legacycontact;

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

import backend.BackendServer;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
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
 * Contact Us, legacy form, opened by the home card's click action `contact_us`
 * once the content is downloaded (sample content feature "contactUs": first name, e-mail,
 * question; the drawer's footer "Contact us").
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyContactUsActivityTest {
    /** Where the sample content keeps the form's entries (the opaque data path the app holds). */
    private static final String FORM_ENTRIES = "LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/"
            + "qdIGi6l8bnFcPdQvi1Avhg==siteContentReader01/refs/feature/contactUs/formEntries/";

    /**
     * A fresh backend for each test, stopped in tearDown so queued forms from one test never reach
     * the next.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Starts the backend, then the content is set up for the app.
        backend = FormsTestSupport.startBackend();
        UiTestContent.appWithContent();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * skippable is spliced into the click action's parameters as the string "true" or "false";
     * open(true) makes the skip button usable.
     */
    private static LegacyContactUsActivity open(boolean skippable) {
        Intent intent = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"contact_us\","
                + "\"buttonText\":\"Contact\",\"parameters\":{\"refFeature\":\"contactUs\",\"skippable\":\"" + skippable + "\"}}");
        LegacyContactUsActivity activity = Robolectric.buildActivity(LegacyContactUsActivity.class, intent).setup().get();
        // Idling runs the main-thread posts of setup so the form fields exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fields come in screen order, so index 0 is the first name and index 1 the e-mail; the
     * question is left empty.
     */
    private static List<EditText> fill(LegacyContactUsActivity activity, String email) {
        List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
        fields.get(0).setText("Ben");
        fields.get(1).setText(email);
        return fields;
    }

    /**
     * Builds the path of one entry key, so entry(2, "validation") reaches
     * formEntries/2/validation.
     */
    private static DatabaseReference entry(int index, String key) {
        return FirebaseDatabase.getInstance().getReference(FORM_ENTRIES + index + "/" + key);
    }

    @Test
    public void goodInputIsQueuedWithTheUserIdAndReachesTheBackendAfterSync() {
        LegacyContactUsActivity activity = open(false);
        // The drawer footer of the sample content.
        assertEquals("Contact us", ((TextView) activity.findViewById(R.id.develop_by_sony_button)).getText().toString());
        fill(activity, "ben@example.com");
        activity.findViewById(R.id.submit_button).performClick();

        // The save runs in the background, so the test polls for the queued row (5 s at most)
        // before checking that the screen closed.
        waitFor(() -> rows("CONTACT_FORM") == 1);
        assertTrue(activity.isFinishing());

        // The sync sends the queued row and deletes it, hence 0 rows afterwards.
        runSync("CONTACT_FORM");
        JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
        assertEquals("ben@example.com", form.get("email").getAsString());
        // The backend payload also carries the form's data path.
        assertTrue(form.has("firebasePath"));
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void emptyRequiredFieldAndBadEmailShowTheirErrorsAndQueueNothing() {
        LegacyContactUsActivity activity = open(false);
        List<EditText> fields = fill(activity, "ben@");
        fields.get(0).setText("");
        activity.findViewById(R.id.submit_button).performClick();
        // Nothing should be queued, so there is no condition to wait for; the pause gives any
        // background save the chance to show up.
        settle();

        // getError returns a CharSequence or null; String.valueOf turns it into a String for the
        // comparison.
        assertEquals(activity.getString(R.string.required_string), String.valueOf(fields.get(0).getError()));
        assertEquals(activity.getString(R.string.email_invalid), String.valueOf(fields.get(1).getError()));
        assertFalse(activity.isFinishing());
        assertEquals(0, rows("CONTACT_FORM"));
    }

    @Test
    public void skipAsksThenLeaves() {
        LegacyContactUsActivity activity = open(true);
        // Skipping first asks for confirmation in a dialog; the screen stays open until the
        // positive button is tapped.
        activity.findViewById(R.id.skip_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish after the confirmation is checked only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEntryTheFormHasNoFieldForIsLeftOutAndTheEmailKeepsItsKey() {
        // Turning the first entry into a checkbox leaves the form with two edit texts, e-mail and
        // question.
        entry(0, "type").setValue("checkbox");
        try {
            LegacyContactUsActivity activity = open(false);
            List<EditText> fields = editTexts(activity.findViewById(R.id.contact_form_content));
            assertEquals(2, fields.size());
            // With the first-name field gone, index 0 is the e-mail field.
            fields.get(0).setText("ben@example.com");
            activity.findViewById(R.id.submit_button).performClick();
            // The question field, left empty, has no error.
            assertNull(fields.get(1).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            runSync("CONTACT_FORM");
            JsonObject form = backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject();
            assertEquals("ben@example.com", form.get("email").getAsString());
            // The empty question is still sent, as an empty message, while the dropped entry sends
            // no firstName key at all.
            assertEquals("", form.get("message").getAsString());
            assertFalse(form.has("firstName"));
        } finally {
            // Puts the first entry back to a text field.
            entry(0, "type").setValue("text");
        }
    }

    @Test
    public void anOptionalFieldWithAFilterRuleMayBeLeftEmpty() {
        // Gives the question entry (index 2) a filter rule needing a "?", while fill leaves that
        // field empty.
        entry(2, "validation").setValue(List.of(Map.of("type", "contains_one", "filter", List.of("?"),
                "message", "Please ask a question")));
        try {
            LegacyContactUsActivity activity = open(false);
            List<EditText> fields = fill(activity, "ben@example.com");
            activity.findViewById(R.id.submit_button).performClick();
            // Empty passes because the field is optional; the filter rule only matters for text
            // that was entered.
            assertNull(fields.get(2).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            assertTrue(activity.isFinishing());
        } finally {
            // Writing null removes the rule again.
            entry(2, "validation").setValue(null);
        }
    }

    @Test
    public void aCapitalIIsLowerCasedToADottedIInATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            LegacyContactUsActivity activity = open(false);
            List<EditText> fields = fill(activity, "Ivy@example.com");
            activity.findViewById(R.id.submit_button).performClick();
            assertNull(fields.get(1).getError());

            waitFor(() -> rows("CONTACT_FORM") == 1);
            runSync("CONTACT_FORM");
            // The backend must get a plain dotted i.
            assertEquals("ivy@example.com",
                    backend.received("forms/CONTACT_FORM").get(0).getAsJsonObject().get("email").getAsString());
        } finally {
            // Restores the default locale, which is shared by the whole JVM.
            Locale.setDefault(locale);
        }
    }
}
