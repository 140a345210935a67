/*
 * Drives NetworkIssuesHandler over a bare Activity on Robolectric's virtual main-looper clock, so
 * the overlay's delayed steps run only when the test advances time. The test checks the message
 * text and the visibility of the Retry button after each advance, then after a Retry tap, which
 * must call the reload callback exactly once.
 */
package com.draratro.mobiletour.common.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.draratro.psatour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The network overlay says "slow", then "no internet" with Retry, and Retry reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkOverlayTest {

    @Test
    public void slowThenNoInternetThenRetryReloads() {
        // With Application configured in place of the app's own class, only the overlay's code
        // runs here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        // A one-element array lets the lambda count reloads, since a lambda may only capture
        // effectively final locals.
        final int[] reloads = {0};
        NetworkIssuesHandler overlay = new NetworkIssuesHandler(activity);
        overlay.show(screen, () -> reloads[0]++);

        // Advances the main looper 3 s and runs the overlay's posts that are due by then.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.internet_slow), overlay.message.getText().toString());
        assertEquals(View.GONE, overlay.retryButton.getVisibility());

        // 8 s more, 11 s after show, is enough to reach the no-internet state.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.no_internet), overlay.message.getText().toString());
        assertEquals(View.VISIBLE, overlay.retryButton.getVisibility());

        overlay.retryButton.performClick();
        assertEquals(1, reloads[0]);
        // After Retry the overlay returns to its blank state: Retry hidden and an empty message.
        assertEquals(View.GONE, overlay.retryButton.getVisibility());
        assertEquals("", overlay.message.getText().toString());
    }
}
