package app.player;

import android.net.Uri;
import android.view.View;

import app.util.VideoSourceLoader;

/**
 * Holds the player, anchor view and URI together for a single VideoSourceLoader request.
 */
public class VideoSourceCallback implements VideoSourceLoader.VideoSourceLoaderCallback {
    public final View view;
    public final Uri uri;
    public final VideoViewPlayer videoViewPlayer;

    public VideoSourceCallback(VideoViewPlayer videoViewPlayer, View view, Uri uri) {
        this.videoViewPlayer = videoViewPlayer;
        this.view = view;
        this.uri = uri;
    }

}
