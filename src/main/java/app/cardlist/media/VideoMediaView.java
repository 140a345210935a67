/*
 * Shows a video in a card through a StretchVideoViewPlayer created on the first createView call.
 * Later calls reuse that player and its view and only set the video URI and content description
 * again. release frees the player and sets it to null, so the next createView builds a new player,
 * view and view id. setPlaying starts or pauses only when the requested state differs from the
 * current one, and does nothing when there is no player.
 */
package app.cardlist.media;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.player.AbstractVideoPlayer;
import app.player.StretchVideoViewPlayer;

public class VideoMediaView implements MediaView {

    public AbstractVideoPlayer player;
    public Uri uri;
    public View playerView;
    public boolean autoPlay;
    public int viewId = 0;

    public VideoMediaView(Uri uri, boolean autoPlay) {
        this.uri = uri;
        this.autoPlay = autoPlay;
    }

    @Override
    public View createView(Context context, String contentDescription, float mutedVolume) {
        if(player == null) {
            player = new StretchVideoViewPlayer();
            playerView = player.createView(context, autoPlay);
            player.setVolume(mutedVolume);
            viewId = View.generateViewId();
            playerView.setId(viewId);
        }
        // Runs on every call, not just the first, so a reused view loads its URI again each time.
        player.setVideo(uri, null);
        playerView.setContentDescription(contentDescription);
        return playerView;
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    @Override
    public void release() {
        if(player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void setPlaying(boolean shouldPlay) {
        if (player != null && !player.isPlaying() && shouldPlay) {
            player.start();
        } else if (player != null && player.isPlaying() && !shouldPlay) {
            player.pause();
        }
    }
}
