package com.draratro.mobiletour.feature.setting;

import static com.draratro.mobiletour.feature.cardlist.UiTestContent.idle;
import static com.draratro.mobiletour.feature.cardlist.UiTestContent.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppStateHelper;
import app.ui.legal.LegalFragment;

import com.draratro.mobiletour.feature.cardlist.UiTestContent;
import com.draratro.mobiletour.feature.companyinformation.CompanyInformationActivity;
import com.draratro.mobiletour.feature.companyinformation.DevCreditDialog;
import com.draratro.mobiletour.feature.datadisplay.ProductCategoryActivity;
import com.draratro.mobiletour.feature.datadisplay.ProductDetailActivity;
import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity;
import com.draratro.mobiletour.feature.setting.fragment.DeveloperSettingsFragment;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;
import com.draratro.psatour.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 13: About, company information and the product screens opened by the Intents their click actions build on the sample content. */
@RunWith(RobolectricTestRunner.class)
public class AboutCompanyProductTest {

    @Before
    public void setUp() throws Exception {
        // ButterKnife turns clicks back on through a main-looper post, which an earlier test may have left unrun.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        UiTestContent.appWithContent();
    }

    /** One swipe on the view: down, then up 400 px away in the given direction. */
    private static void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    private static final float[] L = {-400, 0}, R_ = {400, 0}, U = {0, -400}, D = {0, 400};

    private static void swipes(View view, float[]... moves) {
        for (float[] move : moves) {
            swipe(view, move[0], move[1]);
        }
    }

    @Test
    public void aboutRowsOpenTheirPagesAndTheHiddenSwipeTogglesFirebase() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        assertEquals("1.16.0.804", ((TextView) about.findViewById(R.id.app_version_text)).getText().toString());

        about.findViewById(R.id.about_privacy_policy).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(InternalWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(about.getString(R.string.privacy_policy_url), web.getStringExtra("internal_url_key"));
        idle(); // ButterKnife's debounced listeners take the next click after the looper turns

        about.findViewById(R.id.about_open_source).performClick();
        idle();
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LegalFragment);
        about.getSupportFragmentManager().popBackStackImmediate();

        boolean firebase = AppStateHelper.isFirebaseEnabled();
        swipes(about.findViewById(R.id.gestureView), U, R_, D);
        assertEquals(!firebase, AppStateHelper.isFirebaseEnabled());

        // Right, left, right asks for the content's passcode; the right one opens the developer settings.
        swipes(about.findViewById(R.id.gestureView), R_, L, R_);
        AlertDialog passcode = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) passcode.findViewById(R.id.custom)).getChildAt(0)).setText("2468");
        passcode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeveloperSettingsFragment);
    }

    @Test
    public void companyInformationShowsItsContentAndTheFourSwipeSequencesShowTheCredits() {
        CompanyInformationActivity company = start(CompanyInformationActivity.class, "ref_feature_key", "companyInfo");
        assertEquals("The company", ((TextView) company.findViewById(R.id.title_textview)).getText().toString());
        company.companyButton.performClick(); // its button row runs the content's action
        assertEquals(LegacyContactUsActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        View media = company.findViewById(R.id.media_container);
        swipes(media, L, R_, L);
        swipes(media, L, D, R_, U);
        swipes(media, U, R_, D);
        swipes(media, D, R_, U, D);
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
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(category).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("products/cameraX", detail.getStringExtra("ref_data_key"));

        AppCompatActivity product = start(ProductDetailActivity.class, "ref_data_key", "products/cameraX");
        assertEquals("Camera X", ((TextView) product.findViewById(R.id.banner_title)).getText().toString());
        assertEquals("Camera X in short", ((TextView) product.findViewById(R.id.short_description)).getText().toString());
        assertEquals("Goes well with", ((TextView) product.findViewById(R.id.first_list_header)).getText().toString());
        assertEquals(1, ((RecyclerView) product.findViewById(R.id.first_list_view)).getAdapter().getItemCount());
    }
}
