/*
 * Robolectric tests that build each outbound click action from a JSON string parsed by Gson into
 * ClickActionInfo, click it with a View made on a plain test activity, and check the Intent that
 * activity was asked to start. The tap helper pops the next started activity from the activity's
 * shadow, so each test sees only the intent its own click produced, and null means nothing was
 * started. The installed-application case skips tap and gives onClick a View whose context records
 * and then rejects startActivity, so the test checks that the click does not let that exception
 * escape.
 */
package app.main.core.content.screen.clickaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import app.drawer.items.ActiveFeatureMatcher;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The click actions that leave the app's screens, each from its JSON as the content holds it. */
@RunWith(RobolectricTestRunner.class)
public class OutsideClickActionsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity
     * with an empty record of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Gson fills ClickActionInfo fields from the matching JSON keys and leaves fields for absent
     * keys unset, which the empty-url test relies on.
     */
    private static ClickActionInfo info(String json) {
        return new Gson().fromJson(json, ClickActionInfo.class);
    }

    /**
     * The View's context is the test activity, so any startActivity from the action lands on that
     * activity's shadow, and getNextStartedActivity returns null when the click started nothing.
     */
    private Intent tap(app.clickaction.BaseClickAction action) {
        action.onClick(new View(activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void externalWebOpensTheUrlInTheBrowser() {
        Intent intent = tap(new ExternalWebAction(info(
                "{\"type\":\"external_web\",\"buttonText\":\"Website\",\"url\":\"https://www.example.com/\"}"),
                null, new ActiveFeatureMatcher()));
        // An ACTION_VIEW intent with the url as its data hands the page to whatever app handles
        // it, not to a screen of this app.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/", intent.getDataString());
    }

    @Test
    public void internalWebOpensTheAppsWebScreen() {
        ActiveFeatureMatcher features = new ActiveFeatureMatcher();
        // Set to a non-empty name first so the last assertion can show that the click resets the
        // active feature to an empty string.
        features.activeFeatureName = "homeCards";
        Intent intent = tap(new InternalWebAction(info(
                "{\"type\":\"internal_web\",\"buttonText\":\"Rules\",\"url\":\"https://www.example.com/rules\"}"),
                null, features));
        assertEquals(InternalWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The url leaves the JSON and travels to the web screen as a string extra under
        // internal_url_key.
        assertEquals("https://www.example.com/rules", intent.getStringExtra("internal_url_key"));
        assertEquals("", features.activeFeatureName);
    }

    @Test
    public void emailOpensADraftToTheAddress() {
        Intent intent = tap(new EmailAction(info(
                "{\"type\":\"email\",\"url\":\"mailto:visits@example.com\",\"parameters\":{\"subject\":\"Visit\"}}"),
                null));
        // The subject from the parameters object becomes EXTRA_SUBJECT, and the mailto url becomes
        // the intent's data.
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:visits@example.com", intent.getDataString());
        assertEquals("Visit", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void anApplicationThatIsNotInstalledOpensInTheStore() {
        Intent intent = tap(new ExternalApplicationAction(info(
                "{\"type\":\"external_application\",\"packageName\":\"org.example.guide\",\"activityName\":\"Main\"}"),
                null, null));
        // The package is not registered in the shadow package manager, so the click falls back to
        // a store link built from packageName, and activityName plays no part.
        assertEquals("market://details?id=org.example.guide", intent.getDataString());
    }

    @Test
    public void anInstalledApplicationsActivityThatRefusesToStartLeavesTheClickQuiet() {
        PackageInfo guide = new PackageInfo();
        guide.packageName = "org.example.guide";
        // Registering the package in the shadow package manager makes it count as installed, which
        // sends the click to the application's own activity instead of the store.
        shadowOf(activity.getPackageManager()).installPackage(guide);
        final List<Intent> refused = new ArrayList<>();
        // Records the intent and then throws the SecurityException Android raises for an activity
        // that is not exported; the test only reaches its assertions if onClick catches it.
        ContextWrapper notExported = new ContextWrapper(activity) {
            @Override
            public void startActivity(Intent intent) {
                refused.add(intent);
                throw new SecurityException("Permission Denial: " + intent.getComponent() + " not exported");
            }
        };

        new ExternalApplicationAction(info(
                "{\"type\":\"external_application\",\"packageName\":\"org.example.guide\",\"activityName\":\"Main\"}"),
                null, null).onClick(new View(notExported));

        assertEquals(1, refused.size());
        // The component class is packageName, a dot, then activityName: org.example.guide and Main
        // give org.example.guide.Main.
        assertEquals("org.example.guide.Main", refused.get(0).getComponent().getClassName());
    }

    @Test
    public void anEmptyUrlStartsNothing() {
        // With no url key the click starts no activity, so the shadow has nothing to pop and
        // returns null.
        assertNull(tap(new ExternalWebAction(info("{\"type\":\"external_web\"}"), null, new ActiveFeatureMatcher())));
    }
}
