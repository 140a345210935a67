package app.camera.ar.playback;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import ads.bridge.Logger;

/**
 * Plays one AR marker's video file (android.media.MediaPlayer), onto the renderer's texture once it
 * has handed one over.
 */
public class MediaPlayback implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "MediaPlayback";

    /** The order matters: ArPlaybackController.stepState switches on the ordinal. */
    public enum PlayerState {
        REACHED_END, PAUSED, STOPPED, PLAYING, READY, NOT_READY, ERROR
    }

    /** What the user asked of the AR screen, shared by its markers. */
    public static class PlayerUiState {
        public boolean screenshotRequested;
    }

    public final String path;
    public PlayerState state = PlayerState.NOT_READY;
    public MediaPlayer mediaPlayer;
    public Surface surface;

    public MediaPlayback(String path) {
        this.path = path;
    }

    /** Loads the video (again); false when it cannot be played. */
    public synchronized boolean load() {
        // A reload first lets go of the previous player and its native resources.
        unload();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            // prepare blocks the calling thread until the file is opened.
            player.prepare();
        } catch (Exception e) {
            Logger.error(TAG, "Could not load " + path + ": " + e);
            // The failed player is released here, and mediaPlayer stays null from the unload
            // above.
            player.release();
            state = PlayerState.ERROR;
            return false;
        }
        mediaPlayer = player;
        state = PlayerState.READY;
        return true;
    }

    public synchronized void unload() {
        if (mediaPlayer != null) {
            try {
                // stop throws in states such as prepared-but-never-started; release still runs
                // after it.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = PlayerState.NOT_READY;
    }

    /** Plays from posMs; 0 and 1 play on from where the player is. */
    public synchronized boolean play(int posMs) {
        if (!isReady()) {
            return false;
        }
        // Only positions above 1 seek: play(5000) starts at 5 s, while 0, 1 and negative values
        // keep the current position.
        if (posMs > 1) {
            mediaPlayer.seekTo(posMs);
        }
        mediaPlayer.start();
        state = PlayerState.PLAYING;
        return true;
    }

    public synchronized boolean pause() {
        // Only a playing video can be paused; the other ready states return false.
        if (!isReady() || state != PlayerState.PLAYING) {
            return false;
        }
        mediaPlayer.pause();
        state = PlayerState.PAUSED;
        return true;
    }

    public synchronized boolean isReady() {
        // True for READY, PLAYING, PAUSED, STOPPED and REACHED_END.
        return mediaPlayer != null && state != PlayerState.NOT_READY && state != PlayerState.ERROR;
    }

    /** Position in ms, or -1 when not loaded. */
    public synchronized int getCurrentPosition() {
        return isReady() ? mediaPlayer.getCurrentPosition() : -1;
    }

    /** Duration in seconds, or -1 when not loaded. */
    public synchronized float getDuration() {
        // For example, 90500 ms gives 90.5.
        return isReady() ? mediaPlayer.getDuration() / 1000F : -1F;
    }

    /** The renderer's video texture; the video is drawn on it from now on. */
    public synchronized void setSurfaceTexture(SurfaceTexture texture) {
        // Kept so that a later load() also draws on this texture.
        surface = texture != null ? new Surface(texture) : null;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        state = PlayerState.REACHED_END;
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error(TAG, "Playback error " + what + "/" + extra + " on " + path);
        state = PlayerState.ERROR;
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }
}
