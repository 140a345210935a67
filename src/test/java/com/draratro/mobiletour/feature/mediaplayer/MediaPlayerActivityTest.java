/*
 * Checks the media player opened for the sample page "introVideo" with its media already in app
 * storage, so no network is involved. openIntro writes a few bytes to intro.mp4 in the app's
 * private files, builds the activity with autoplay set and idles the main looper. The first test
 * checks the player type, the local file URI, the title, the related rows and that the tag toggle
 * flips the profile tag. The second recreates the activity as on a rotation and expects a single
 * related-media fragment.
 */
package com.draratro.mobiletour.feature.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Job: the media player opened by its click action's intent on the sample page "introVideo". */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

    /** Opens the player on "introVideo", whose media counts as downloaded: a local file under its fileName (no network). */
    private static ActivityController<MediaPlayerActivity> openIntro() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("intro.mp4", Context.MODE_PRIVATE)) {
            // A few bytes are enough for the file to exist under the fileName the content names.
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        }
        Intent intent = new Intent(context, MediaPlayerActivity.class)
                .putExtra("media_ref_data_key", "introVideo")
                .putExtra("should_media_autoplay", true);
        // The controller is returned rather than the activity so a test can recreate the activity.
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void playsTheLocalFileAndShowsDescriptionTagsAndRelated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaPlayerActivity activity = openIntro().get();

        assertNotNull(activity.mediaPlayer);
        // The video player is the ExoPlayer-based one and holds a created player.
        assertTrue(activity.mediaPlayer instanceof app.player.ExoVideoPlayer); // video/mp4 plays on ExoPlayer
        assertNotNull(activity.mediaPlayer.player);
        // The URI points at the local file, so the downloaded copy is played instead of a remote
        // one.
        assertEquals(Uri.fromFile(new File(context.getFilesDir(), "intro.mp4")), activity.mediaPlayer.videoUri);
        assertEquals("Intro", activity.currentVideoTitle.getText().toString());

        RecyclerView list = activity.findViewById(com.draratro.psatour.R.id.related_media_card_list);
        // Measuring with 0 specs (unspecified) and laying out in a 1080x1920 box gives the list a
        // layout pass before its rows are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // At least the description and the tags rows; related cards may add more.
        assertTrue(list.getAdapter().getItemCount() >= 2); // description and tags rows

        // The favourite toggle of the page's tag changes the profile tags.
        app.sync.ActionDispatcher tags = ((app.camera.engine.AppComponentImpl) ((com.draratro.mobiletour.application.MainApplication)
                activity.getApplication()).getAppComponent()).getNetworkSource();
        // Only a change is asserted, so the test holds whether the tag starts set or not.
        boolean before = tags.hasTag("watched_intro");
        activity.findViewById(com.draratro.psatour.R.id.video_tag_layout).performClick();
        assertNotEquals(before, tags.hasTag("watched_intro"));
    }

    @Test
    public void rotatingThePlayerKeepsOneRelatedMediaList() throws Exception {
        ActivityController<MediaPlayerActivity> controller = openIntro();
        // recreate destroys and rebuilds the activity as a rotation does.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Exactly one fragment: the one restored by the fragment manager is not joined by a second
        // one added on create.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof RelatedMediaListFragment).count());
    }
}
