/*
 * Plays video through ExoPlayer inside a PlayerView, replacing the base class's MediaPlayer-based
 * queries with ExoPlayer ones. Calls follow an order: createView sets the context, view and
 * looping flag; setVideo then builds the player and media source, prepares it and starts playback;
 * the control methods and release come after. lastPosition carries the position from pause to
 * prepare, and reloadVideo tears the player down and repeats setVideo with the same URI and
 * anchor.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import ads.bridge.Logger;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.PlayerView;
import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

public class ExoVideoPlayer extends AbstractVideoPlayer {

    public ExoVideoPlayer(Handler handler, DefaultBandwidthMeter dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.handler = handler;
    }

    public PlayerView playerView;

    @Override
    public android.view.View createView(Context context, boolean loop) {
        this.context = context;
        playerView = new PlayerView(this.context);
        // Mode 1 is ExoPlayer's fixed-width resize: the width fills the view and the height
        // follows the video's aspect ratio.
        playerView.setResizeMode(1);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(layoutParams);
        looping = loop;
        return playerView;
    }

    @Override
    public int getPosition() {
        Logger.debug("e", "Get current position called", new Object[0]);

        int duration = 0;
        if (playerView != null) {
            // Unlike the base version, this needs no visibility or playing check, only an existing
            // view.
            duration = (int) player.getContentPosition();
        }
        return duration;
    }

    @Override
    public boolean isViewVisible() {
        return playerView.getVisibility() == android.view.View.VISIBLE;
    }

    public void prepare(){
        if (playerView != null) {
            // Resumes where pause left off; only a looping player starts playing on its own.
            player.seekTo((long) lastPosition);
            if (looping) {
               player.setPlayWhenReady(true);
            } else {
                player.setPlayWhenReady(false);
            }
            playerView.setKeepScreenOn(true);
        }
    }

    /**
     * reportStop runs first because it reads positions from the player that this method then
     * releases and nulls.
     */
    public void release() {
        reportStop();

        if (controller != null) {
            controller.hide();
            controller = null;
        }

        if (player != null) {
            player.release();
            player = null;
        }
    }

    public  int getCurrentPosition() {
        Logger.debug("c.a.a.a.j.e", "Get current position called", new Object[0]);
        Format videoFormat = player.getVideoFormat();
        if (videoFormat != null) {
           Logger.debug("c.a.a.a.j.e", videoFormat.sampleMimeType + "(id:" + videoFormat.id + " r:" + videoFormat.width + "x" + videoFormat.height, new Object[0]);
        }

        int duration = 0;
        if (playerView != null) {
            // Unlike pause, this read leaves lastPosition untouched.
            duration = (int) player.getCurrentPosition();
        }
        return duration;
    }

    @Override
    public int getDuration() {
        if (playerView != null) {
            if (isViewVisible()) {
                return (int) player.getDuration();
            }
        }
        return 0;
    }

    @Override
    public void restart() {
        if (playerView != null) {
            if (isViewVisible()) {
                // Re-prepares the plain mediaSource with position and state reset, so the looping
                // wrapper built in setVideo is not reused here.
                player.prepare(mediaSource, true, true);
                player.seekTo(0L);
                player.setPlayWhenReady(true);
                playerView.setKeepScreenOn(true);
            }
        }
    }

    @Override
    public void reloadVideo() {
        // The listener is removed before release so the old player sends no further callbacks to
        // this object.
        player.stop(false);
        player.removeListener(this);
        player.release();
        setVideo(videoUri, anchorView);
    }

    @Override
    public boolean isPlaying() {
        if (playerView != null) {
            if (player != null) {
                // Reports the play-when-ready flag, so it stays true while buffering.
                return player.getPlayWhenReady();
            }
        }
        return false;
    }

    public void createController() {
        controller = new VideoControllerView(context);
    }

    public void stopPlayer() {
        if (playerView != null) {
            player.stop(false);
            playerView.setKeepScreenOn(false);

        }
    }

    public void pause() {
        if (playerView != null) {
            player.setPlayWhenReady(false);
            lastPosition = getCurrentPosition();
            playerView.setKeepScreenOn(false);
        }
    }

    public void seekTo(int i) {
        Logger.debug("e", "Seek to called", new Object[0]);
        if (playerView != null) {
            if (isViewVisible()) {
                int duration = getDuration();
                // Example: with a duration of 60000 ms, a seek to 60000 becomes 59000, keeping the
                // target just before the end.
                if (i >= duration) {
                    i = i - 1000;
                }
                player.seekTo((long) i);
            }
        }
    }

    public void start() {
        Logger.debug("c.a.a.a.j.e", "Video uri Start called " + lastPosition + " player.getPercentage() " + player.getDuration(), new Object[0]);
        playerView.setKeepScreenOn(true);
        if (playerView != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void setVideo(Uri videoUri, android.view.View anchorView) {
        this.anchorView = anchorView;
        this.videoUri = videoUri;
        if (this.anchorView != null) {
            // The touch listener stays cleared until the ready state, when onPlayerStateChanged
            // installs a ControllerTouchListener.
            this.anchorView.setOnTouchListener(null);
        }
        player = createPlayer();
        prepareMediaSource();
        playerView.setPlayer(player);
        // The PlayerView's built-in controls are off; the separate VideoControllerView gets this
        // player as its target instead.
        playerView.setUseController(false);
        SimpleExoPlayer player = this.player;
        player.addListener(this);
        if (controller != null) {
            controller.setAnchorView((ViewGroup) this.anchorView);
            controller.setMediaPlayer(this);
        }
        if (looping) {
            // When looping, the source is wrapped in a LoopingMediaSource before being handed to the player.
            this.player.prepare(new LoopingMediaSource(mediaSource), true, true);
        } else {
            this.player.prepare(mediaSource, true, true);
        }
        this.player.setPlayWhenReady(true);
        // Runs after the player is built, since it looks up that player's text renderer.
        updateCaptions();
        playerView.setKeepScreenOn(true);
    }

    /**
     * Volume is ignored by this player.
     */
    public void setVolume(float volume) {

    }

}
