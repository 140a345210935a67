/*
 * Keeps the media player activity it is built with and makes player parts from it or from the
 * given arguments. Each create method returns a new instance on every call. Only
 * createVideoPlayerView reads the activity, while createPlayerEngine and createMediaSource just
 * wrap what callers pass in.
 */
package app.di.mediaplayer;

import android.os.Handler;

import app.cardlist.media.VideoPlayerFactory;
import app.gl.panorama.ClickDetector;
import app.mesh.Mesh;
import app.mesh.ObjLoader;
import app.orientation.OrientationLayout;
import app.player.VrPlayerConfig;
import app.gl.VideoDisplay;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.draratro.mobiletour.common.videoplayer.AbstractMediaPlayerActivity;
import com.draratro.mobiletour.feature.mediaplayer.MediaPlayerActivity;

public class MediaPlayerModule {


    public MediaPlayerActivity activity;

    public MediaPlayerModule(MediaPlayerActivity mediaPlayerActivity) {
        activity = mediaPlayerActivity;
    }


    public ObjLoader createPlaybackState() {
        return new ObjLoader();
    }

    public VideoDisplay createPlaybackControls() {
        return new VideoDisplay();
    }

    public OrientationLayout createVideoPlayerView() {
        // The activity is read through its AbstractMediaPlayerActivity type. Its player container,
        // fragment container and playback-complete views, plus the activity itself, go to the
        // layout.
        AbstractMediaPlayerActivity playerActivity = activity;
        return new OrientationLayout(playerActivity.videoPlayerContainer, playerActivity.fragmentContainer,
                playerActivity.videoPlayerPlaybackCompleteUi, playerActivity);
    }

    public VideoPlayerFactory createPlayerEngine(Mesh mesh,
                                                 VrPlayerConfig config,
                                                 Handler timelineLooper,
                                                 DefaultBandwidthMeter uiListener) {
        return new VideoPlayerFactory(mesh, config, timelineLooper, uiListener);
    }

    public VrPlayerConfig createMediaSource(VideoDisplay videoDisplay) {
        // A new ClickDetector is made on each call, so two configs never share one detector.
        return new VrPlayerConfig(videoDisplay, new ClickDetector());
    }
}
