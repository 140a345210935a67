/*
 * Runs the AR experience end to end under Robolectric in two ways. The first test writes the
 * marker XML, the marker data and the video into the app's files directory. It then checks that AR
 * prepare hands straight to the camera activity, whose AR fragment holds a playback controller per
 * target name and plays the video once the tracker reports that marker. The second test points the
 * content's AR media at a locally started backend, so prepare routes to the download manager
 * instead. After a confirmed download and a directly run download job, the manager's
 * go-to-experience button leads back through prepare to the camera.
 */
package com.draratro.mobiletour.feature.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.analytics.AppStateHelper;
import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.MediaPlayback;

import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;
import com.draratro.mobiletour.feature.camera.ar.ARPrepareActivity;
import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.download.DownloadIntentService;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;
import com.draratro.psatour.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.vuforia.Matrix34F;
import com.vuforia.ObjectTracker;
import com.vuforia.TrackerManager;

import backend.BackendServer;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * AR prepare, download manager and AR camera on the sample content: with
 * the marker and video files in app storage, AR prepare goes to the AR camera and a marker the
 * tracker reports plays its video; without them, the download manager fetches them from the
 * backend stand-in and its "go to experience" leads through AR prepare to the AR camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ArCameraJobTest {

    /**
     * Writes the text as UTF-8 and replaces any earlier content; try-with-resources closes the
     * stream even when the write throws.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void preparedExperienceOpensTheArCameraAndAFoundMarkerPlaysItsVideo() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The XML names one image target, lobby_sign; that name must match both the controller key
        // read from the fragment and the name the tracker reports below.
        write(new File(app.getFilesDir(), "lobby_markers.xml"),
                "<QCARConfig><Tracking><ImageTarget name=\"lobby_sign\" size=\"200 100\"/></Tracking></QCARConfig>");
        // Only the presence of the data and video files matters: with all three files in place,
        // prepare goes to the camera rather than to the download manager.
        write(new File(app.getFilesDir(), "lobby_markers.dat"), "dat");
        File video = new File(app.getFilesDir(), "welcome.mp4");
        write(video, "mp4");
        // Registering the path gives the media player shadow a 10000 ms duration and a zero
        // preparation delay for this source, so preparing completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));

        // The feature key and the experience id select which experience prepare checks for local
        // files.
        Intent prepare = new Intent(app, ARPrepareActivity.class)
                .putExtra("ref_feature_key", "arCamera")
                .putExtra("experience_id", "lobby");
        ARPrepareActivity prepareActivity = Robolectric.buildActivity(ARPrepareActivity.class, prepare).setup().get();
        // Idling the main looper lets prepare's posted work run, so the next started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(prepareActivity).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("ar", camera.getStringExtra("feature_type_key"));
        assertTrue(prepareActivity.isFinishing());

        // The camera permission is granted before the activity is built, so the fragment can start
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = cameraActivity.getSupportFragmentManager().findFragmentByTag("camera_fragment_tag");
        assertTrue(fragment instanceof ARCameraFragment);
        // The controller map is keyed by the image-target name from the XML; null here would mean
        // the target never became a trackable.
        ArPlaybackController controller = ((ARCameraFragment) fragment).arControlHandler.trackables.get("lobby_sign");
        assertNotNull(controller);

        ObjectTracker tracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());
        // A 3 by 4 row-major pose with identity rotation, whose last entry is its only translation
        // value.
        float[] pose = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 500};
        assertTrue(tracker.reportMarkerFound("lobby_sign", new Matrix34F(pose)));
        // Runs the main-looper tasks due within the next 200 ms, which gives the playback started
        // after the marker report time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Checks both the app's own player state and the MediaPlayer shadow, which reaches STARTED
        // only once start has actually been called on it.
        assertEquals(MediaPlayback.PlayerState.PLAYING, controller.player.state);
        ShadowMediaPlayer player = Shadow.extract(controller.player.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /** Where the sample content keeps the AR feature (the opaque data path the app holds). */
    private static final String AR_FEATURE = "LIGqy28iVnhgxmPgslGvrvFTi7A6WSyqpMC5OQ8yVRwo3Ppu2g5rAx0WMeLqYLZ/"
            + "qdIGi6l8bnFcPdQvi1Avhg==siteContentReader01/refs/feature/arCamera/";

    /**
     * Writes three media locations under the AR feature path, the two marker files and the welcome
     * video, each as base plus file name; with base ending in files/, the video becomes base
     * followed by files/welcome.mp4.
     */
    private static void pointArMediaAt(String base) {
        DatabaseReference ar = FirebaseDatabase.getInstance().getReference(AR_FEATURE);
        ar.child("markerFile/xml").setValue(base + "lobby_markers.xml");
        ar.child("markerFile/dat").setValue(base + "lobby_markers.dat");
        ar.child("videoData/welcome/videoUrl").setValue(base + "welcome.mp4");
    }

    @Test
    public void missingFilesComeThroughTheDownloadManagerThenTheArCameraOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started first because its base URL is needed to build the media addresses.
        BackendServer backend = BackendServer.start();
        // the CMS's part: the experience's media are published on the backend
        pointArMediaAt(backend.baseUrl() + "files/");
        try {
            Intent prepare = new Intent(app, ARPrepareActivity.class)
                    .putExtra("ref_feature_key", "arCamera")
                    .putExtra("experience_id", "lobby");
            ARPrepareActivity first = Robolectric.buildActivity(ARPrepareActivity.class, prepare).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // With the files missing from storage, prepare routes to the download manager instead
            // of the camera.
            Intent downloads = shadowOf(first).getNextStartedActivity();
            assertEquals(DownloadManagerActivity.class.getName(), downloads.getComponent().getClassName());

            // The manager shows a confirmation dialog on start, and its positive button starts the
            // size lookup.
            DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class, downloads).setup().get();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls up to 100 times, 50 ms apart (about five seconds), for the service intent the
            // manager sets once the sizes are known; each pass idles the looper so results
            // delivered to the main thread are handled.
            for (int i = 0; i < 100 && manager.serviceIntent == null; i++) {
                Thread.sleep(50); // the sizes are asked over HTTP
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the job scheduler's part: the enqueued download work runs
            Robolectric.buildService(DownloadIntentService.class, manager.serviceIntent).create().get()
                    .onHandleWork(manager.serviceIntent);
            // The work above ran synchronously on the test thread; idling afterwards delivers
            // whatever it posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(new File(app.getFilesDir(), "welcome.mp4").exists());
            assertTrue(new File(app.getFilesDir(), "lobby_markers.dat").exists());
            // Bulk tasks are keyed by the experience id's hashCode, so the task for lobby is
            // looked up with "lobby".hashCode().
            assertEquals(DownloadBulkTask.DownloadStatus.DONE,
                    AppStateHelper.loadBulkTasks().get("lobby".hashCode()).getDownloadStatus());

            // The button starts prepare again, which now finds the downloaded files and goes on to
            // the camera.
            manager.findViewById(R.id.go_to_experience_button).performClick();
            Intent again = shadowOf(manager).getNextStartedActivity();
            ARPrepareActivity second = Robolectric.buildActivity(ARPrepareActivity.class, again).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadowOf(second).getNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals("ar", camera.getStringExtra("feature_type_key"));
        } finally {
            // Runs even when an assertion fails, so the Firebase data stops naming this run's
            // backend before that backend is stopped.
            pointArMediaAt("https://media.invalid/ar/");
            backend.stop();
        }
    }
}
