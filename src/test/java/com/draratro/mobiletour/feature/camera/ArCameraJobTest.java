package com.draratro.mobiletour.feature.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.MediaPlayback;

import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;
import com.draratro.mobiletour.feature.camera.ar.ARPrepareActivity;
import com.vuforia.Matrix34F;
import com.vuforia.ObjectTracker;
import com.vuforia.TrackerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * AR camera (issue 17, job 3) on the sample content: with the marker and video files in app
 * storage, AR prepare goes to the AR camera; a marker the tracker reports plays its video.
 */
@RunWith(RobolectricTestRunner.class)
public class ArCameraJobTest {

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void preparedExperienceOpensTheArCameraAndAFoundMarkerPlaysItsVideo() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        write(new File(app.getFilesDir(), "lobby_markers.xml"),
                "<QCARConfig><Tracking><ImageTarget name=\"lobby_sign\" size=\"200 100\"/></Tracking></QCARConfig>");
        write(new File(app.getFilesDir(), "lobby_markers.dat"), "dat");
        File video = new File(app.getFilesDir(), "welcome.mp4");
        write(video, "mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));

        Intent prepare = new Intent(app, ARPrepareActivity.class)
                .putExtra("ref_feature_key", "arCamera")
                .putExtra("experience_id", "lobby");
        ARPrepareActivity prepareActivity = Robolectric.buildActivity(ARPrepareActivity.class, prepare).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(prepareActivity).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("ar", camera.getStringExtra("feature_type_key"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = cameraActivity.getSupportFragmentManager().findFragmentByTag("camera_fragment_tag");
        assertTrue(fragment instanceof ARCameraFragment);
        ArPlaybackController controller = ((ARCameraFragment) fragment).arControlHandler.trackables.get("lobby_sign");
        assertNotNull(controller);

        ObjectTracker tracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());
        float[] pose = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 500};
        assertTrue(tracker.reportMarkerFound("lobby_sign", new Matrix34F(pose)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(MediaPlayback.PlayerState.PLAYING, controller.player.state);
        ShadowMediaPlayer player = Shadow.extract(controller.player.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
