/*
 * Plays a video through a platform VideoView that createView builds and every other method reads,
 * so createView must run first. setVideo sets the URI and starts loading a first-frame background
 * through VideoSourceLoader. It also posts error and completion events to the event bus and starts
 * playback. pause stores the position in savedPosition, and prepare seeks back to it. Position,
 * duration, seek and restart act only while the view is shown on screen.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.analytics.event2.ClickEvent;
import app.analytics.event2.ScaleEvent;
import app.analytics3.RxBus;
import app.util.VideoSourceLoader;

import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

public class VideoViewPlayer extends AbstractVideoPlayer {
    public View touchView;
    /**
     * Position in milliseconds recorded by pause and replayed by prepare; it starts at 0, so a
     * prepare before any pause plays from the beginning.
     */
    public int savedPosition;
    public VideoView videoView;

    @Override
    public View createView(Context context, boolean looping) {
        this.context = context;
        videoView = new VideoView(this.context);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.looping = looping;
        return videoView;
    }

    @Override
    public boolean isViewVisible() {
        return videoView.isShown();
    }

    @Override
    public void prepare() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.seekTo(savedPosition);
                videoView.start();
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        return videoView != null && isViewVisible() ? videoView.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return videoView != null && isViewVisible() ? videoView.getDuration() : 0;
    }

    @Override
    public void restart() {
        if (videoView != null && isViewVisible()) {
            videoView.seekTo(0);
            videoView.start();
        }
    }

    @Override
    public void reloadVideo() {
        // suspend releases the current media before setVideo loads the same URI and anchor again,
        // which re-registers the listeners and restarts playback.
        videoView.suspend();
        setVideo(videoUri,touchView);
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && isViewVisible() && videoView.isPlaying();
    }

    @Override
    public void createController() {
        controller = new VideoControllerView(context);

    }

    @Override
    public void pause() {
        if (videoView != null && isViewVisible()) {
            savedPosition = getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        if (videoView != null && isViewVisible()) {
            // step back from the end so the seek stays inside the video
            if (i >= getDuration()) {
                // With a duration of 60000, a seek to 60000 becomes 59900; any request below the
                // duration passes unchanged.
                i -= 100;
            }
            videoView.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        }
    }

    @Override
    public void setVolume(float f) {
        // nop
    }

    @Override
    public void setVideo(Uri videoUri,View anchorView) {
        // A null anchor is skipped here, but it is still stored in touchView and handed to the
        // source callback.
        if (anchorView != null)
            anchorView.setOnTouchListener(null);

        videoView.setVideoURI(videoUri);
        this.videoUri = videoUri;
        this.touchView = anchorView;
        // The loader gets the application context and a callback that later puts the first frame
        // behind this videoView.
        VideoSourceLoader.load(context.getApplicationContext(), videoUri, new VideoSourceCallback(this, anchorView, videoUri));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The bus is read once into a local, so the null check and the post see the same
                // reference.
                RxBus bus = eventBus;
                if (bus != null) {
                    bus.post(new ClickEvent());
                }
                // Returning true marks the error as handled, so the VideoView does not also call
                // its completion listener for this error.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                RxBus bus = eventBus;
                if (bus != null) {
                    bus.post(new ScaleEvent(100f));
                }
            }
        });
        videoView.start();
    }

}
