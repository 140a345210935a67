/*
 * Runs price book and deep-link flows in Robolectric against a backend server that setUp starts
 * and tearDown stops, with the app already past its first run. Signing in means sending a sign-in
 * return link to the deep-link handler, carrying an id token, an access token and expires_in
 * seconds. The shared PriceBookUser.INSTANCE then holds the login state, the accounts and the
 * selected account. Loads that finish later are awaited with waitFor, and list rows are reached
 * through row after a forced layout. The tests cover account pick, category pricing and details,
 * search, the expiry dialog, log out, a QR link and a first-run link.
 */
package com.draratro.mobiletour.feature.pricebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.session.SessionManager;
import backend.BackendServer;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.mobiletour.feature.deeplink.DeepLinkHandlerActivity;
import com.draratro.mobiletour.feature.pricebook.account.PriceBookAccountActivity;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookCategoryItemInfo;
import com.draratro.mobiletour.feature.pricebook.productCategory.PriceBookProductCategoryActivity;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetailsActivity;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchActivity;
import com.draratro.psatour.R;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Price book and deep-link jobs on the sample content and the backend stand-in's price
 * book: the sign-in return link, account pick, category pricing, details, search, expiry, log out,
 * QR link (and a link on the first run).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceBookJobsTest {
    /** Where the sample content keeps the app config (the opaque data path the app holds). */
    private static final String APP_CONFIG = "LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/"
            + "qdIGi6l8bnFcPdQvi1Avhg==siteContentReader01/appConfig/";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = FormsTestSupport.startBackend(); // BaseUrl: this run's backend
        // past the first run: the entry flow has been through once, so links are handled at once
        ((MainApplication) RuntimeEnvironment.getApplication()).markNotFirstRun();
    }

    @After
    public void tearDown() {
        // PriceBookUser.INSTANCE is one shared object, so logging out here keeps a session from
        // one test out of the next.
        PriceBookUser.INSTANCE.logOut();
        backend.stop();
    }

    /** The sign-in page's part: it returns to the app through this link. */
    private void signIn(int expiresIn) {
        // expiresIn goes into the link as expires_in, in seconds: the tests pass 3600 for a
        // session that lasts, or 10 for one about to expire.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://example.invalid/sso?login=1&id_token=id-1&access_token=acc-1&expires_in=" + expiresIn));
        // The handler reads the tokens during setup; idling the main looper then runs what it
        // posted, so the caller sees the signed-in state at once.
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls the condition at most 200 times with 50 ms sleeps, about 10 seconds in all, idling the
     * main looper each time so results handed to the main thread are applied. When time runs out
     * it simply returns, and the assertion that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Robolectric lays nothing out on its own here; measuring and laying the list out in a 1000 by
     * 3000 pixel box makes it bind view holders, so findViewHolderForAdapterPosition finds the
     * row.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signInThenAccountThenCategoryPricingThenPrices() throws Exception {
        signIn(3600);
        assertTrue(PriceBookUser.INSTANCE.isLoggedIn());

        PriceBookAccountActivity accounts = Robolectric.buildActivity(PriceBookAccountActivity.class).setup().get();
        // Accounts load from the backend in the background, so the test waits for the LiveData
        // value before reading the first one.
        waitFor(() -> PriceBookUser.INSTANCE.getAccounts().getValue() != null);
        assertEquals("Acme Retail", PriceBookUser.INSTANCE.getAccounts().getValue().get(0).getAccountName());
        // Tapping the first row selects that account; its product list loads afterwards, two
        // products in the backend's data.
        row(accounts.findViewById(R.id.account_recycle_view), 0).performClick();
        waitFor(() -> PriceBookUser.INSTANCE.getSelectedAccount().getValue() != null);
        assertEquals(2, PriceBookUser.INSTANCE.getSelectedAccount().getValue().getProducts().size());

        // the home card's product_category action, logged in: the price book category
        Intent categoryIntent = FormsTestSupport.tap(
                "{\"type\":\"internal_change\",\"screenType\":\"product_category\",\"parameters\":{\"refData\":\"productCategory\"}}");
        // tap returns the intent the action produces, and the category screen is then built from
        // that same intent.
        assertEquals(PriceBookProductCategoryActivity.class.getName(), categoryIntent.getComponent().getClassName());
        PriceBookProductCategoryActivity category = Robolectric.buildActivity(PriceBookProductCategoryActivity.class, categoryIntent).setup().get();
        // The wait covers the first item's matchesImpersonate flag as well as the list, so the
        // assertions below do not read the flag before it turns true.
        waitFor(() -> category.binding.mViewModel.getListItems().getValue() != null
                && category.binding.mViewModel.getListItems().getValue().get(0).getMatchesImpersonate().get());
        List<PriceBookCategoryItemInfo> items = category.binding.mViewModel.getListItems().getValue();
        assertTrue(items.get(0).getMatchesImpersonate().get());   // Camera X: TV-55X, in the account
        assertFalse(items.get(1).getMatchesImpersonate().get());  // Camera Mini: not in the account

        // The category button of row 0 starts the details screen; its intent is taken from the
        // started queue to build that screen.
        row(category.binding.recyclerView, 0).findViewById(R.id.account_category_button).performClick();
        Intent details = Shadows.shadowOf(category).getNextStartedActivity();
        PriceBookProductDetailsActivity screen = Robolectric.buildActivity(PriceBookProductDetailsActivity.class, details).setup().get();
        RecyclerView prices = screen.findViewById(R.id.pricing_recycler_view);
        waitFor(() -> prices.getAdapter().getItemCount() > 0);
        // List, MAP, tier 1-9 and its GSA price, tier 10+.
        assertEquals(5, prices.getAdapter().getItemCount());
    }

    @Test
    public void aTokenAboutToExpireBringsTheLoginLogoutDialog() throws Exception {
        // The category screen is opened before any sign-in, so it is already showing when the
        // session starts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PriceBookProductCategoryActivity.class)
                .putExtra("ref_data_key", "productCategory");
        PriceBookProductCategoryActivity screen = Robolectric.buildActivity(PriceBookProductCategoryActivity.class, open).setup().get();
        // the drawer (with its price book log-in item) has come with the app config
        waitFor(() -> ((ConfigRepository) screen.cmsCommunicator).appConfig.getSideDrawer() != null);
        signIn(10); // ends within the 30 s warning window
        // the first screen that sees the expiry logs out and shows the dialog (other tests' screens
        // may still listen to the session)
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // getLatestDialog returns the last dialog created in this test, and the instanceof check
        // in the wait makes this cast hold.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button carries the log-in confirm text, offering to sign in again.
        assertEquals(screen.getString(R.string.price_book_logIn_confirm),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // By the time the dialog shows, the user is already logged out.
        assertFalse(PriceBookUser.INSTANCE.isLoggedIn());
    }

    @Test
    public void aDrawerItemWithoutActionsDoesNotStopTheSignIn() throws Exception {
        // the drawer's About item, as the CMS sends an item without click actions
        DatabaseReference aboutActions = FirebaseDatabase.getInstance().getReference(
                APP_CONFIG + "sideDrawer/sections/1/items/0/clickActions");
        // Setting null removes that item's click actions in the database before the screen loads
        // its config.
        aboutActions.setValue(null);
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), PriceBookProductCategoryActivity.class)
                    .putExtra("ref_data_key", "productCategory");
            PriceBookProductCategoryActivity screen = Robolectric.buildActivity(PriceBookProductCategoryActivity.class, open).setup().get();
            waitFor(() -> ((ConfigRepository) screen.cmsCommunicator).appConfig.getSideDrawer() != null);

            signIn(3600);
            // The account layout becomes visible after sign-in even though one drawer item has no
            // actions.
            assertEquals(View.VISIBLE, screen.accountLayout.getVisibility());
        } finally {
            // The finally block puts back the About item's one action, so later tests read the
            // drawer as it was.
            aboutActions.setValue(JsonParser.parseString(
                    "[{\"type\":\"internal_change\",\"screenType\":\"about\",\"buttonText\":\"About\",\"parameters\":{}}]"));
        }
    }

    @Test
    public void logOutClearsTheSession() {
        signIn(3600);
        // The log-out screen shows a framework AlertDialog during setup, not the appcompat one of
        // the expiry test; its positive button confirms.
        Robolectric.buildActivity(PriceBookLogOutActivity.class).setup();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PriceBookUser.INSTANCE.isLoggedIn());
        // The session token LiveData is cleared as well as the price book login.
        assertNull(SessionManager.INSTANCE.getToken().getValue());
    }

    @Test
    public void qrLinkRunsItsAction() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/qr?id=lobby-welcome"));
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        // The handler looks up the QR id's action in the background; peekNextStartedActivity
        // checks for a start without taking it off the queue.
        waitFor(() -> Shadows.shadowOf(handler).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(handler).getNextStartedActivity();
        // lobby-welcome's first action: the home card list
        assertEquals("homeCards", started.getStringExtra("ref_feature_key"));
    }

    @Test
    public void aSearchOnTheCategoryScreenListsTheMatchingProductsWithPricingAndWebActions() throws Exception {
        signIn(3600); // pricing is offered to a signed-in user
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PriceBookProductCategoryActivity.class)
                .putExtra("ref_data_key", "productCategory");
        PriceBookProductCategoryActivity category = Robolectric.buildActivity(PriceBookProductCategoryActivity.class, open).setup().get();
        waitFor(() -> category.searchView != null); // the category's header bar shows the search
        // setQuery with submit true sends the query at once, and the search screen's intent is
        // read straight after without waiting.
        category.searchView.setQuery("cam", true); // typed in small letters, forced to capitals
        Intent search = Shadows.shadowOf(category).getNextStartedActivity();
        assertEquals(PriceBookSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("CAM", search.getStringExtra("query_string_key"));

        PriceBookSearchActivity results = Robolectric.buildActivity(PriceBookSearchActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // Camera Mini, Camera X; not the tripod
        View mini = row(list, 0);
        assertEquals("Camera Mini", ((TextView) mini.findViewById(R.id.subtitle_view)).getText().toString());
        // Tapping a row opens that product's web page, passed under internal_url_key.
        mini.performClick();
        assertEquals("https://www.example.com/cameraMini",
                Shadows.shadowOf(results).getNextStartedActivity().getStringExtra("internal_url_key"));
        // The pricing button of the second row, Camera X, opens the details screen for its product
        // id TV-55X.
        row(list, 1).findViewById(R.id.pricing_button).performClick();
        Intent prices = Shadows.shadowOf(results).getNextStartedActivity();
        assertEquals(PriceBookProductDetailsActivity.class.getName(), prices.getComponent().getClassName());
        assertEquals("TV-55X", prices.getStringExtra("ref_data_key"));
    }

    @Test
    public void onTheFirstRunALinkOpensTheLegalScreenAndIsKeptForLater() {
        ((MainApplication) RuntimeEnvironment.getApplication()).firstRun = true;
        Uri link = Uri.parse("https://example.invalid/qr?id=lobby-welcome");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        ShadowLooper.idleMainLooper();
        // On the first run the handler starts EntryActivity instead of the link's action, keeps
        // the link under pending_deep_link_key and finishes.
        assertEquals(EntryActivity.class.getName(),
                Shadows.shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertEquals(link.toString(), AppStateHelper.getString("pending_deep_link_key"));
        assertTrue(handler.isFinishing());
    }
}
