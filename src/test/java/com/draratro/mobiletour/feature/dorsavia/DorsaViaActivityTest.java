package com.draratro.mobiletour.feature.dorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Job: the 360 remote tour of the sample page "remoteStop1" (two interest points). */
@RunWith(RobolectricTestRunner.class)
public class DorsaViaActivityTest {

    @Test
    public void headTurnSelectsAPointAndItsTapRunsItsClickAction() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DorsaViaActivity.class)
                .putExtra("ref_feature_name", "remoteTour")
                .putExtra("ref_data_name", "remoteStop1");
        DorsaViaActivity activity = Robolectric.buildActivity(DorsaViaActivity.class, intent).setup().get();
        // The markers are built on Rx's io scheduler; the fragment comes once they are back on the main thread.
        DorsaViaFragment fragment = null;
        // Up to 600 × 50 ms = 30 s. Each round runs the main-looper posts and then looks the
        // fragment up by its tag.
        for (int i = 0; i < 600 && fragment == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            fragment = (DorsaViaFragment) activity.getSupportFragmentManager().findFragmentByTag("remote_tour_fragment");
        }
        assertNotNull(fragment);
        // Two pages, one per interest point of remoteStop1.
        assertEquals(2, fragment.pagerAdapter.getCount());

        // The head turns 90 degrees right, toward the second point ("Lab door").
        final List<Integer> entered = new ArrayList<>();
        // Records each entered code; the last one must be 1, the second point (codes start at 0).
        activity.hotspotController.listeners.add(new app.gl.panorama.ViewListener() {
            public void onFocus(int code) { }
            public void onEnter(int code) { entered.add(code); }
            public void onExit(int code) { }
            public void onAngle(float x) { }
        });
        // Angles are in radians: the middle angle of −π/2 (−90°) is the turn toward the second
        // point.
        activity.gvrView.getHeadTransform().setEulerAngles(0f, (float) Math.toRadians(-90), 0f);
        // The enter is checked only after two rendered frames.
        activity.gvrView.renderFrame();
        activity.gvrView.renderFrame();
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) entered.get(entered.size() - 1));

        // A tap in the middle of the view, where the point now is, runs its click action: the
        // presentation list opens, and the gazed-title overlay names the point.
        View container = activity.gvrViewContainer;
        // An exact 1080×1920 size puts the tap at (540, 960) in the center, where the gazed point
        // now sits.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 1920);
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 960, 0));
        // DOWN then UP at the same spot 50 ms later reads as a tap.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, 960, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("Lab door", activity.currentlyGazedInterestTitle.getText().toString());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.draratro.mobiletour.feature.presentations.PresentationListActivity.class.getName(),
                started.getComponent().getClassName());
    }
}
