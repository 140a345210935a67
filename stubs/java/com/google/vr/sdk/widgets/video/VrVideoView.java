package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Stand-in for Google VR's VrVideoView (the GVR SDK is not on this host): decodes and shows
 * nothing; it keeps the loaded video, play state, position and display mode and tells its
 * listener as the widget would. A run ends the video with {@link #completeVideo()}.
 */
public class VrVideoView extends FrameLayout {

    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
        public static final int FULLSCREEN_STEREO = 3;
    }

    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private VrVideoEventListener listener;
    private Uri videoUri;
    private boolean playing;
    private long positionMs;
    private int displayMode = DisplayMode.EMBEDDED;

    public VrVideoView(Context context) {
        super(context);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener;
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video URI");
        }
        videoUri = uri;
        positionMs = 0;
        playing = true;
        post(() -> {
            if (listener != null) {
                listener.onLoadSuccess();
            }
        });
    }

    /** The video last loaded (null before any). */
    public Uri getVideoUri() {
        return videoUri;
    }

    public void playVideo() {
        playing = true;
    }

    public void pauseVideo() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    /**
     * Only seekTo or a load changes the position. It never advances while playing, unlike the
     * widget.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    /** Unknown without a decoder: 0. */
    public long getDuration() {
        return 0;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        if (listener != null) {
            listener.onDisplayModeChanged(mode);
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Empty here; the widget pauses its rendering.
     */
    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
        playing = false;
    }

    /** Stand-in trigger: the video plays to its end. */
    public void completeVideo() {
        playing = false;
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
