/*
 * Checks that the cardboard player, started from a cardboard_player click action whose playlist
 * parameter is a comma-separated list of video URIs, loads the first URI, moves to the next on
 * each completion and finishes after the last, and that leaving stereo display mode finishes it.
 */
package com.draratro.mobiletour.feature.cardboardplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.google.vr.sdk.widgets.video.VrVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: the cardboard playlist, opened by its click action, plays on at each completion and closes at the end or out of stereo. */
@RunWith(RobolectricTestRunner.class)
public class CardboardPlayerActivityTest {

    /**
     * Builds the activity from the Intent the click action produces; the playlist is spliced into
     * the JSON unescaped, so it must not contain quotes.
     */
    private static CardboardPlayerActivity open(String playlist) {
        Intent intent = FormsTestSupport.tap("{\"type\":\"internal_change\",\"screenType\":\"cardboard_player\",\"parameters\":{\"playlist\":\"" + playlist + "\"}}");
        CardboardPlayerActivity player = Robolectric.buildActivity(CardboardPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void playsTheListInOrderAndClosesAfterTheLast() {
        CardboardPlayerActivity player = open("file:///sdcard/a.mp4,file:///sdcard/b.m3u8");
        assertEquals(Uri.parse("file:///sdcard/a.mp4"), player.vrVideoView.getVideoUri());
        // Completing the first of two videos loads the second without finishing; completing the
        // second finishes.
        player.vrVideoView.completeVideo();
        assertEquals(Uri.parse("file:///sdcard/b.m3u8"), player.vrVideoView.getVideoUri());
        assertFalse(player.isFinishing());
        player.vrVideoView.completeVideo();
        assertTrue(player.isFinishing());
    }

    @Test
    public void leavingStereoClosesThePlayer() {
        CardboardPlayerActivity player = open("file:///sdcard/a.mp4");
        assertFalse(player.isFinishing());
        // Switching to full-screen mono leaves stereo; idling the looper before the check lets any
        // main-thread work the change triggers run.
        player.vrVideoView.setDisplayMode(VrVideoView.DisplayMode.FULLSCREEN_MONO);
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }
}
