/*
 * Robolectric tests drive the About, company information, product category and product detail
 * screens against the sample content loaded before each test. Each test clicks views and reads the
 * Intents those clicks start from the activity's shadow. Gestures are fed as synthetic down/up
 * touch pairs through swipe and swipes, and the four direction vectors name each 400 px stroke.
 * Tests that write to a database page of the content put the old value back in a finally block, so
 * later tests read the same titles and FAB media. Intents that go through a chooser or share list
 * first need installHandlerFor to register a matching app with the shadow package manager.
 */
package com.draratro.mobiletour.feature.setting;

import static com.draratro.mobiletour.feature.cardlist.UiTestContent.idle;
import static com.draratro.mobiletour.feature.cardlist.UiTestContent.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppStateHelper;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.dialog.PromotionDialogFragment;
import app.notification.NotifyTestSupport;
import app.ui.legal.LegalFragment;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;
import com.draratro.mobiletour.feature.companyinformation.DevCreditDialog;
import com.draratro.mobiletour.feature.datadisplay.ProductCategoryActivity;
import com.draratro.mobiletour.feature.datadisplay.ProductDetailActivity;
import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity;
import com.draratro.mobiletour.feature.notificationinbox.NotificationPendingIntentWrapperActivity;
import com.draratro.mobiletour.feature.setting.fragment.AboutFragment;
import com.draratro.mobiletour.feature.setting.fragment.DeveloperSettingsFragment;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;
import com.draratro.psatour.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * About, company information and the product screens opened by the Intents their click actions build on the
 * sample content (the category also from a promo beacon's notification), and what their controls start.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutCompanyProductTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of appWithContent, so every activity a test builds reads
        // the sample content.
        UiTestContent.clicksOn();
        UiTestContent.appWithContent();
    }

    /** One swipe on the view: down, then up 400 px away in the given direction. */
    private static void swipe(View view, float dx, float dy) {
        // Both events share downTime t. The up comes 100 ms later at (500+dx, 500+dy), so the view
        // sees one stroke along one axis; with dx=-400 and dy=0 the stroke ends at (100, 500), a
        // left swipe.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    /** The host's part: an installed app that handles this Intent (a browser, a share target). */
    private static void installHandlerFor(Intent intent) {
        // A minimal ResolveInfo: its activity sits in a made-up package but borrows this app's
        // ApplicationInfo.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "org.example.handler";
        handler.activityInfo.name = "org.example.handler.Main";
        handler.activityInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        handler.nonLocalizedLabel = "Handler";
        // From here on the shadow package manager returns this handler for queries matching the
        // Intent, so code that looks for a browser or share target finds one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /**
     * Stroke vectors (dx, dy) for left, right, up and down, each 400 px long. R_ has an underscore
     * because a field named R would hide the imported resource class R.
     */
    private static final float[] L = {-400, 0}, R_ = {400, 0}, U = {0, -400}, D = {0, 400};

    /**
     * Plays the strokes back in argument order, each as its own down/up pair, so swipes(v, U, R_,
     * D) gives the gesture view a three-stroke sequence.
     */
    private static void swipes(View view, float[]... moves) {
        for (float[] move : moves) {
            swipe(view, move[0], move[1]);
        }
    }

    @Test
    public void aboutRowsOpenTheirPagesAndTheHiddenSwipeTogglesFirebase() {
        // setup() takes the activity through create, start and resume; idle() then runs posted
        // work before the version text is read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        assertEquals("1.16.0.804", ((TextView) about.findViewById(R.id.app_version_text)).getText().toString());

        about.findViewById(R.id.about_privacy_policy).performClick();
        // getNextStartedActivity removes the oldest recorded start, so each click's Intent is read
        // before the next click; otherwise a later assertion would read an earlier Intent.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(InternalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.privacy_policy_url), web.getStringExtra("internal_url_key"));
        idle(); // ButterKnife's debounced listeners take the next click after the looper turns

        // The other legal links leave the app: straight to the browser, or (do-not-sell) through a browser chooser.
        about.findViewById(R.id.about_eula).performClick();
        Intent eula = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, eula.getAction());
        assertEquals(about.getString(R.string.eula_Url), eula.getDataString());
        idle();
        // Registered before the click so the chooser path finds a browser for the do-not-sell
        // address. The chooser wraps the real ACTION_VIEW Intent in EXTRA_INTENT, which the
        // assertion after the click unwraps.
        installHandlerFor(new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(R.string.do_not_sell_info_url))));
        about.findViewById(R.id.about_do_not_sell_info).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(about.getString(R.string.do_not_sell_info_url), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        idle();

        about.findViewById(R.id.about_open_source).performClick();
        idle();
        // Open source replaces the container's fragment with a LegalFragment, and idle() first
        // lets that transaction commit.
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LegalFragment);
        // Pops the legal page at once, before the swipes, so the About page is back in the
        // container.
        about.getSupportFragmentManager().popBackStackImmediate();

        // Read before swiping so the check holds whichever value the flag starts with: up, right,
        // down must flip it, so false becomes true and true becomes false.
        boolean firebase = AppStateHelper.isFirebaseEnabled();
        swipes(about.findViewById(R.id.gestureView), U, R_, D);
        assertEquals(!firebase, AppStateHelper.isFirebaseEnabled());

        // Right, left, right asks for the content's passcode; the right one opens the developer settings.
        swipes(about.findViewById(R.id.gestureView), R_, L, R_);
        // The newest dialog is the passcode prompt. Its EditText is the first child of the
        // AlertDialog's custom view container, where the code is typed before the positive button
        // is pressed.
        AlertDialog passcode = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) passcode.findViewById(R.id.custom)).getChildAt(0)).setText("2468");
        passcode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the right code and an idle, the developer settings fragment has taken the
        // container.
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeveloperSettingsFragment);
    }

    @Test
    public void rotatingAboutKeepsOneAboutPage() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        idle();
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores its fragments. Counting AboutFragment instances catches a
        // second page added on top of the restored one.
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AboutFragment).count());
    }

    @Test
    public void companyInformationShowsItsContentAndTheFourSwipeSequencesShowTheCredits() {
        // start is given the extra key and the sample page's name, and the assertions then read
        // that page's title, button row and link row.
        CompanyInformationActivity company = start(CompanyInformationActivity.class, "ref_feature_key", "companyInfo");
        assertEquals("The company", ((TextView) company.findViewById(R.id.title_textview)).getText().toString());
        company.companyButton.performClick(); // its button row runs the content's action
        assertEquals(LegacyContactUsActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Website", company.linkLabel.getText().toString());
        company.linkButton.performClick(); // its link row opens the content's web address in the browser
        Intent site = shadowOf(company).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.example.com/", site.getDataString());
        View media = company.findViewById(R.id.media_container);
        // Four stroke sequences in a row on the media area. Only after the last one does the test
        // expect the credits dialog under the tag DEV_CREDIT.
        swipes(media, L, R_, L);
        swipes(media, L, D, R_, U);
        swipes(media, U, R_, D);
        swipes(media, D, R_, U, D);
        // A DialogFragment is shown through a fragment transaction, so the looper is idled before
        // the tag lookup.
        idle();
        assertNotNull(company.getSupportFragmentManager().findFragmentByTag("DEV_CREDIT"));
        assertTrue(company.getSupportFragmentManager().findFragmentByTag("DEV_CREDIT") instanceof DevCreditDialog);
    }

    @Test
    public void productCategoryListsItsProductsAndATapOpensTheDetail() {
        ProductCategoryActivity category = start(ProductCategoryActivity.class, "ref_data_key", "productCategory");
        assertEquals("Cameras", ((TextView) category.findViewById(R.id.banner_title)).getText().toString());
        RecyclerView grid = category.findViewById(R.id.grid_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The RecyclerView has not been laid out here. Measuring it and laying it out in a
        // 1080x2000 frame creates its view holders; until then findViewHolderForAdapterPosition(0)
        // finds none.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first grid item opens the detail with the product's own data path as its
        // ref_data_key.
        assertEquals("products/cameraX", detail.getStringExtra("ref_data_key"));
        // Its optional link opens the category's web page in the browser.
        Spanned link = (Spanned) category.externalUrlLink.getText();
        // The link text is a Spanned holding a ClickableSpan. Calling the first span's onClick
        // directly is the tap, since performClick on the TextView does not reach the span.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(category.externalUrlLink);
        assertEquals("https://www.example.com/cameras", shadowOf(category).getNextStartedActivity().getDataString());
        // The FAB's sample content has media, so it is shown. A test further on removes that media
        // and expects it hidden.
        assertTrue(category.fabButton.isOrWillBeShown());
        category.fabButton.performClick(); // a standard FAB runs its first click action
        assertEquals(LegacyContactUsActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());

        // Registered before the detail screen starts, so the share menu it builds lists this
        // handler.
        installHandlerFor(new Intent(Intent.ACTION_SEND).setType("text/plain")); // a share target on the phone
        ProductDetailActivity product = start(ProductDetailActivity.class, "ref_data_key", "products/cameraX");
        assertEquals("Camera X", ((TextView) product.findViewById(R.id.banner_title)).getText().toString());
        assertEquals("Camera X in short", ((TextView) product.findViewById(R.id.short_description)).getText().toString());
        assertEquals("Goes well with", ((TextView) product.findViewById(R.id.first_list_header)).getText().toString());
        // The first list holds the one product from the sample content's "Goes well with" group.
        assertEquals(1, ((RecyclerView) product.findViewById(R.id.first_list_view)).getAdapter().getItemCount());

        assertEquals("Camera X with a free tripod", product.promoBody.getText().toString());
        product.promoButton.performClick();
        Intent offer = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.example.com/offers/cameraX", offer.getDataString());

        // A tag-toggle FAB sets its tag and says so; a second tap clears it.
        product.fabButton.performClick();
        // hasTag reads the handler's current tag set right after the first tap. The second tap's
        // toast then reports the removal.
        assertTrue(product.fabActionHandler.hasTag("likes_camera_x"));
        assertEquals("Added to your favourites", ShadowToast.getTextOfLatestToast());
        product.fabButton.performClick();
        assertEquals("Removed from your favourites", ShadowToast.getTextOfLatestToast());

        // Share menu: its list offers the installed share targets; picking one sends the product's link.
        Menu menu = ((Toolbar) product.findViewById(R.id.toolbar)).getMenu();
        // Item id 0 is the share entry. performItemAction opens its submenu, where id 0 is the
        // first listed target, the handler installed above.
        MenuItem share = menu.findItem(0);
        assertEquals(product.getString(R.string.share), share.getTitle().toString());
        ((MenuBuilder) menu).performItemAction(share, 0);
        share.getSubMenu().performIdentifierAction(0, 0);
        Intent sent = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The sent text is the product's web link, and the subject is its title.
        assertEquals("https://www.example.com/cameraX", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Camera X", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** A page of the sample content in the database, as the CMS edits it. */
    private static DatabaseReference page(String name) {
        // Reaches the ConfigRepository held by the app component for the localized path prefix,
        // then adds refs/data/ and the page name; productCategory gives the prefix followed by
        // refs/data/productCategory.
        ConfigRepository cms = (ConfigRepository) ((AppComponentImpl)
                ((MainApplication) RuntimeEnvironment.getApplication()).getAppComponent()).getSession();
        return FirebaseDatabase.getInstance().getReference(cms.localizedPath.getLocalizedPath() + "refs/data/" + name);
    }

    @Test
    public void aStandardFabWithoutMediaIsHiddenAndTheCategoryStaysOpen() {
        DatabaseReference fabMedia = page("productCategory").child("fabButton/media");
        try {
            // Removing fabButton/media makes the category load without the FAB image. The finally
            // block writes the fileName map back so the other tests see the FAB again.
            fabMedia.setValue(null);
            ProductCategoryActivity category = start(ProductCategoryActivity.class, "ref_data_key", "productCategory");
            // Even without the FAB media the category does not finish and still lists its two
            // products.
            assertFalse(category.isFinishing());
            assertEquals(2, category.recyclerView.getAdapter().getItemCount());
            assertFalse(category.fabButton.isOrWillBeShown());
        } finally {
            fabMedia.setValue(Collections.singletonMap("fileName", "contact.png"));
        }
    }

    @Test
    public void aCmsUpdateKeepsOneBannerOnTheCategoryAndTheDetail() {
        ProductCategoryActivity category = start(ProductCategoryActivity.class, "ref_data_key", "productCategory");
        ProductDetailActivity product = start(ProductDetailActivity.class, "ref_data_key", "products/cameraX");
        DatabaseReference categoryTitle = page("productCategory").child("title");
        DatabaseReference productTitle = page("products/cameraX").child("title");
        try {
            // Both writes land before one idle, so each open screen rebuilds from a changed page.
            categoryTitle.setValue("Cameras, updated");
            productTitle.setValue("Camera X, updated");
            idle();
            assertEquals("Cameras, updated", ((TextView) category.findViewById(R.id.banner_title)).getText().toString());
            // Counts of 1 catch banner media and grid decorations that would be added a second
            // time on each update instead of replaced.
            assertEquals(1, category.bannerMediaContainer.getChildCount());
            assertEquals(1, ((RecyclerView) category.findViewById(R.id.grid_recycler_view)).getItemDecorationCount());
            assertEquals("Camera X, updated", ((TextView) product.findViewById(R.id.banner_title)).getText().toString());
            assertEquals(1, product.bannerMediaContainer.getChildCount());
            assertEquals(1, product.firstListView.getItemDecorationCount());
        } finally {
            categoryTitle.setValue("Cameras");
            productTitle.setValue("Camera X");
        }
    }

    @Test
    public void aRotatedDetailStopsListeningInItsOldInstance() {
        // Built from an explicit Intent instead of start() so the controller stays at hand for
        // recreate().
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("ref_data_key", "products/cameraX");
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, open).setup();
        idle();
        // Kept across recreate(): after it this is the destroyed instance, and its title staying
        // at the old value shows its listener no longer updates it.
        ProductDetailActivity before = controller.get();
        controller.recreate();
        idle();
        DatabaseReference productTitle = page("products/cameraX").child("title");
        try {
            productTitle.setValue("Camera X, updated");
            idle();
            assertEquals("Camera X, updated", ((TextView) controller.get().findViewById(R.id.banner_title)).getText().toString());
            assertEquals("Camera X", ((TextView) before.findViewById(R.id.banner_title)).getText().toString());
        } finally {
            productTitle.setValue("Camera X");
        }
    }

    @Test
    public void promoBeaconNotificationOpensTheCategoryWithThePromotionDialog() {
        // Parsed from JSON as the content sends it. targetSection names the page the notification
        // opens, and overview, shortDescription and url feed the dialog and its share text.
        BeaconInfo promo = new Gson().fromJson("{\"uniqueId\":\"beacon-shop\",\"notificationTitle\":\"Camera days\","
                + "\"title\":\"Camera days\",\"overview\":\"All cameras 10% off\",\"shortDescription\":\"Cameras are 10% off\","
                + "\"url\":\"https://www.example.com/offers\",\"targetSection\":\"productCategory\"}", BeaconInfo.class);
        // Posting goes through the notification repository, and the wait below polls until exactly
        // one notification is showing.
        NotifyTestSupport.component().getRepository().postNotification(promo);
        assertTrue(NotifyTestSupport.waitFor(() -> NotifyTestSupport.shownNotifications() == 1, 100));

        // Tapped: through the inbox wrapper to the category, which drops the notification and shows the promotion.
        Robolectric.buildActivity(NotificationPendingIntentWrapperActivity.class, shadowOf(
                shadowOf(NotifyTestSupport.notificationManager()).getAllNotifications().get(0).contentIntent).getSavedIntent()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the wrapper's launch delay
        // The Intent picked out here is the one aimed at the category, and its extra names the
        // beacon's target section.
        Intent opened = NotifyTestSupport.nextStarted(ProductCategoryActivity.class);
        assertEquals("productCategory", opened.getStringExtra("ref_data_key"));
        // The category is built from that same Intent, so it gets whatever the wrapper attached.
        // With it the category drops the notification and shows the promotion.
        ProductCategoryActivity category = Robolectric.buildActivity(ProductCategoryActivity.class, opened).setup().get();
        idle();
        assertEquals(0, NotifyTestSupport.shownNotifications());
        // The promotion is shown under the tag DIALOG, and its message is the beacon's overview
        // text.
        DialogFragment dialog = (DialogFragment) category.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertTrue(dialog instanceof PromotionDialogFragment);
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals("All cameras 10% off", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

        assertEquals(CardListActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName()); // the home screen the wrapper put underneath
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Share
        idle();
        // Share goes through a chooser. The Intent it wraps carries the beacon's shortDescription,
        // a newline, "Click Here: " and the beacon's url.
        Intent chooser = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Cameras are 10% off\nClick Here: https://www.example.com/offers",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
