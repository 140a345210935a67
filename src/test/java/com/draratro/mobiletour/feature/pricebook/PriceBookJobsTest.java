package com.draratro.mobiletour.feature.pricebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.session.SessionManager;
import backend.BackendServer;

import com.draratro.mobiletour.feature.deeplink.DeepLinkHandlerActivity;
import com.draratro.mobiletour.feature.pricebook.account.PriceBookAccountActivity;
import com.draratro.mobiletour.feature.pricebook.productDetails.PriceBookProductDetailsActivity;

/** Price book and deep-link jobs (issue 19), through the app's real starts. Unverified until the cycle lands. */
@RunWith(RobolectricTestRunner.class)
public class PriceBookJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        PriceBookUser.INSTANCE.logOut();
        backend.stop();
    }

    private void signIn(int expiresIn) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://example.invalid/sso?login=1&id_token=id-1&access_token=acc-1&expires_in=" + expiresIn));
        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signInThenAccountsThenPrices() throws Exception {
        signIn(3600);
        assertTrue(PriceBookUser.INSTANCE.isLoggedIn());

        PriceBookAccountActivity accounts = Robolectric.buildActivity(PriceBookAccountActivity.class).setup().get();
        waitFor(() -> PriceBookUser.INSTANCE.getAccounts().getValue() != null);
        assertEquals("Acme Retail", PriceBookUser.INSTANCE.getAccounts().getValue().get(0).getAccountName());

        androidx.recyclerview.widget.RecyclerView list = accounts.findViewById(com.draratro.psatour.R.id.account_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> PriceBookUser.INSTANCE.getSelectedAccount().getValue() != null);
        assertEquals(2, PriceBookUser.INSTANCE.getSelectedAccount().getValue().getProducts().size());

        Intent details = new Intent(RuntimeEnvironment.getApplication(), PriceBookProductDetailsActivity.class)
                .putExtra("ref_data_key", "TV-55X");
        PriceBookProductDetailsActivity screen = Robolectric.buildActivity(PriceBookProductDetailsActivity.class, details).setup().get();
        androidx.recyclerview.widget.RecyclerView prices = screen.findViewById(com.draratro.psatour.R.id.pricing_recycler_view);
        waitFor(() -> prices.getAdapter().getItemCount() > 0);
        // List, MAP, tier 1-9 and its GSA price, tier 10+.
        assertEquals(5, prices.getAdapter().getItemCount());
    }

    @Test
    public void expiredTokenRaisesTheExpiryFlag() throws Exception {
        signIn(10); // ends within the 30 s warning window
        SessionManager.INSTANCE.startLogoutTimer();
        waitFor(() -> Boolean.TRUE.equals(SessionManager.INSTANCE.getExpireTokenReached2().getValue()));
        assertTrue(SessionManager.INSTANCE.getExpireTokenReached2().getValue());
    }

    @Test
    public void logOutClearsTheSession() {
        signIn(3600);
        Robolectric.buildActivity(PriceBookLogOutActivity.class).setup();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PriceBookUser.INSTANCE.isLoggedIn());
        assertNull(SessionManager.INSTANCE.getToken2().getValue());
    }

    @Test
    public void qrLinkRunsItsAction() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/qr?id=lobby-welcome"));
        org.robolectric.android.controller.ActivityController<DeepLinkHandlerActivity> c =
                Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        waitFor(() -> Shadows.shadowOf(c.get()).peekNextStartedActivity() != null);
        assertNotNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
