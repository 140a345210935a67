/*
 * Runs the registration form end to end in Robolectric. Each test starts a backend server and
 * loads the sample content; openAndFill then opens the screen through the intent the registration
 * click action produces and fills every field. A valid submit is expected to queue one
 * REGISTRATION_FORM row, and runSync then sends it, leaving no row and exactly one form received
 * by the backend. An empty first name instead sets the field's error and queues nothing.
 */
package com.draratro.mobiletour.feature.registration;

import static com.draratro.mobiletour.feature.contact.FormsTestSupport.rows;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.runSync;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.settle;
import static com.draratro.mobiletour.feature.contact.FormsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.draratro.psatour.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration, opened by the home card's click action `registration` once the
 * content is downloaded (sample feature "registration": job function Engineer, industry Retail,
 * area Cameras; the drawer's footer "Contact us").
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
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
     * firstName is the only value the caller chooses, so a test can leave that required field
     * empty; position 1 of the two spinners gives the industry Retail that the first test checks.
     */
    private static RegistrationActivity openAndFill(String firstName) {
        Intent intent = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"registration\","
                + "\"buttonText\":\"Register\",\"parameters\":{\"refFeature\":\"registration\"}}");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        // Idling first lets the screen finish loading the feature's content before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.first_name)).setText(firstName);
        ((EditText) activity.findViewById(R.id.last_name)).setText("Doe");
        ((EditText) activity.findViewById(R.id.company_name)).setText("Acme");
        ((EditText) activity.findViewById(R.id.zip_code)).setText("12345");
        ((EditText) activity.findViewById(R.id.email_address)).setText("cy@example.com");
        activity.jobFunctionSpinner.setSelection(1);
        activity.industrySpinner.setSelection(1);
        RecyclerView areas = activity.findViewById(R.id.area_interest_recyclerview);
        // Measuring and laying out the area list creates its rows, so getChildAt(0) returns the
        // first area, Cameras.
        areas.measure(0, 0);
        areas.layout(0, 0, 1000, 1000);
        ((CheckBox) areas.getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        // Runs work posted by the selections and the check before the caller submits.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void goodInputQueuesOneRegistrationFormThatReachesTheBackend() {
        RegistrationActivity activity = openAndFill("Cy");
        assertEquals("Contact us", ((TextView) activity.findViewById(R.id.develop_by_sony_button)).getText().toString());
        activity.findViewById(R.id.submit_button).performClick();

        // The submit stores the form in the background, so the test waits for the row before
        // syncing.
        waitFor(() -> rows("REGISTRATION_FORM") == 1);
        runSync("REGISTRATION_FORM");
        JsonObject form = backend.received("forms/REGISTRATION_FORM").get(0).getAsJsonObject();
        assertEquals(1, backend.received("forms/REGISTRATION_FORM").size());
        assertEquals(0, rows("REGISTRATION_FORM"));
        assertEquals("Cy", form.get("firstName").getAsString());
        assertEquals("Retail", form.get("industry").getAsString());
        assertEquals("Cameras", form.get("areasOfInterest").getAsString());
        // A valid submit also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyRequiredFieldShowsItsErrorAndQueuesNothing() {
        RegistrationActivity activity = openAndFill("");
        activity.findViewById(R.id.submit_button).performClick();
        // settle lets pending work run, so zero rows means nothing was queued rather than not yet
        // queued.
        settle();

        assertEquals(activity.getString(R.string.first_name_required),
                String.valueOf(((EditText) activity.findViewById(R.id.first_name)).getError()));
        assertEquals(0, rows("REGISTRATION_FORM"));
    }
}
