package com.draratro.mobiletour.feature.dorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.analytics.event2.IndexEvent;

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
        for (int i = 0; i < 200 && fragment == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            fragment = (DorsaViaFragment) activity.getSupportFragmentManager().findFragmentByTag("remote_tour_fragment");
        }
        assertNotNull(fragment);
        assertEquals(2, fragment.pagerAdapter.getCount());

        // The head turns 90 degrees right, toward the second point ("Lab door").
        final List<Integer> entered = new ArrayList<>();
        activity.hotspotController.listeners.add(new app.gl.panorama.ViewListener() {
            public void onFocus(int code) { }
            public void onEnter(int code) { entered.add(code); }
            public void onExit(int code) { }
            public void onAngle(float x) { }
        });
        activity.gvrView.getHeadTransform().setEulerAngles(0f, (float) Math.toRadians(-90), 0f);
        activity.gvrView.renderFrame();
        activity.gvrView.renderFrame();
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) entered.get(entered.size() - 1));

        // Its tap runs its click action: the presentation list opens.
        fragment.onFocus(1);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.draratro.mobiletour.feature.presentations.PresentationListActivity.class.getName(),
                started.getComponent().getClassName());
    }
}
