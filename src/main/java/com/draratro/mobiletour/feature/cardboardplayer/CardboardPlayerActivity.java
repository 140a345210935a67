/*
 * Reads a list of video URLs from the starting intent and plays them one at a time in a stereo VR
 * video view, keeping the current position across recreation through the saved instance state.
 * onCreate checks the list, wires the event listener and loads the current entry. loadVideoAt
 * picks the input format for each URL and moves past entries that fail to load. The pause, resume
 * and destroy callbacks pause, resume and shut down the view's rendering along with the screen.
 */
package com.draratro.mobiletour.feature.cardboardplayer;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.cardboard.player.PlayerEventListener;
import ads.bridge.Logger;

import com.google.vr.sdk.widgets.video.VrVideoView;
import com.draratro.psatour.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays the playlist of the cardboard click action (extra "cardboard_videos_playlist_extra", video
 * URLs) in full-screen stereo: each video goes on to the next when it completes, and leaving
 * stereo mode closes the player (PlayerEventListener).
 */
public class CardboardPlayerActivity extends AppCompatActivity {

    public static final String PLAYLIST_EXTRA = "cardboard_videos_playlist_extra";
    private static final String TAG = "CardboardPlayerActivity";

    public VrVideoView vrVideoView;
    public ArrayList<String> playlist;
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardboard_player_activity);
        vrVideoView = findViewById(R.id.cardboard_video_view);
        playlist = getIntent().getStringArrayListExtra(PLAYLIST_EXTRA);
        // A missing or empty extra ends the screen before any listener or video is set up, so
        // loadVideoAt is never reached with an empty list.
        if (playlist == null || playlist.isEmpty()) {
            Logger.error(TAG, "No playlist to play");
            finish();
            return;
        }
        // After recreation the index saved in onSaveInstanceState resumes the playlist where it
        // was; a fresh start begins at 0.
        currentIndex = savedInstanceState != null ? savedInstanceState.getInt("current_index", 0) : 0;
        vrVideoView.setEventListener(new PlayerEventListener(this));
        vrVideoView.setDisplayMode(VrVideoView.DisplayMode.FULLSCREEN_STEREO);
        loadVideoAt(currentIndex);
    }

    /** Loads the video at index; past the end of the playlist the player closes. */
    public void loadVideoAt(int index) {
        // An index equal to the size (for example 3 for a three-item list) means the playlist has
        // run out.
        if (index >= playlist.size()) {
            finish();
            return;
        }
        VrVideoView.Options options = new VrVideoView.Options();
        String url = playlist.get(index).trim();
        // The extension check ignores case, so a URL ending in ".M3U8" is loaded as HLS; anything
        // else uses the default format.
        options.inputFormat = url.toLowerCase().endsWith(".m3u8")
                ? VrVideoView.Options.FORMAT_HLS : VrVideoView.Options.FORMAT_DEFAULT;
        options.inputType = VrVideoView.Options.TYPE_MONO;
        try {
            vrVideoView.loadVideo(Uri.parse(url), options);
        } catch (IOException e) {
            Logger.error(TAG, "Cannot load " + url + ": " + e.getMessage());
            // A load failure advances currentIndex and tries the next entry; consecutive failures
            // recurse until the size check above closes the screen.
            loadVideoAt(++currentIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putInt("current_index", currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        vrVideoView.pauseRendering();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vrVideoView.resumeRendering();
    }

    @Override
    protected void onDestroy() {
        vrVideoView.shutdown();
        super.onDestroy();
    }
}
