/*
 * Ties a VideoView's playback position to a RecyclerView's scroll position, so scrolling scrubs
 * the video. On the first prepare, onPrepared records the duration, starts playback, seeks to the
 * current scroll fraction and registers a ScrollSyncListener. After that, each scroll seeks again,
 * and onSeekComplete pauses playback so the frame changes only with scrolling. stop() halts
 * playback and clears mediaPlayer, so a later prepare runs the first-time setup again.
 */
package app.fenbelix.stops;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import ads.bridge.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoScrollSync
        implements MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener {

    public static final String TAG = VideoScrollSync.class.getSimpleName();

    public VideoView videoView;
    public RecyclerView recyclerView;
    public MediaPlayer mediaPlayer = null;
    /**
     * Stays -1 until onPrepared reads the real duration in milliseconds.
     */
    public int duration = -1;
    /**
     * Also serves as the lock object in stop().
     */
    public final AtomicBoolean stopped = new AtomicBoolean(true);
    public Drawable placeholder = null;

    public VideoScrollSync(VideoView videoView, RecyclerView recyclerView) {
        this.videoView = videoView;
        this.recyclerView = recyclerView;
    }

    /**
     * stop and release
     */
    public void stop() {
        synchronized (stopped) {
            stopped.set(true);
            videoView.stopPlayback();
            videoView.setOnPreparedListener(null);
            mediaPlayer = null;
        }

    }

    public final void seekByScroll(RecyclerView recyclerView) {

        float p = scrollFraction(recyclerView);
        videoView.seekTo((int)(duration * p));

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnSeekCompleteListener(this);

        // mediaPlayer is null only before the first prepare or after stop(), so the setup below
        // runs once per playback session.
        if (mediaPlayer == null) {

            duration = videoView.getDuration();

            // remove the background image 500ms later
            videoView.postDelayed(new Runnable() {
       @Override
                public void run() {
                    videoView.setBackground(null);
                }
            }, 500);

            videoView.start();

            seekByScroll(recyclerView);
            recyclerView.addOnScrollListener(new ScrollSyncListener(this));

        }

        mediaPlayer = mp;
        Logger.debug(TAG, "onPrepared");
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

        // keep the video paused after each seek
        if (videoView.isPlaying()) {
            videoView.pause();
        }

    }

    /**
     * Static form of seekByScroll, used by ScrollSyncListener. It reads the owner's current
     * duration, so before prepare the seek target is computed from -1.
     */
    public static void syncSeek(VideoScrollSync owner, RecyclerView rv) {
        float p = owner.scrollFraction(rv);
        owner.videoView.seekTo((int) (owner.duration * p));
    }


    /**
     * Example: with range 3000, extent 1000 and offset 500, the fraction is 500 / 2000 = 0.25, so
     * an 8000 ms video seeks to 2000 ms. When the content fits, range equals extent and offset is
     * 0; 0f/0f is NaN, and the int cast of duration * NaN gives 0.
     */
    public final float scrollFraction(RecyclerView recyclerView) {

        int verticalOffset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        int length = recyclerView.computeVerticalScrollExtent();
        return (float) verticalOffset / (float) (range - length);
    }
}
