/*
 * Creates a new video player for a VideoType on each call. VIDEO_VR gets a VrVideoPlayer built
 * from the mesh, VR config, handler and bandwidth meter, with the given click action attached as
 * its VR mode button. VIDEO_MP4 gets an ExoVideoPlayer that shares the handler and bandwidth
 * meter. Any other type falls back to a VideoViewPlayer and logs an error.
 */
package app.cardlist.media;

import android.os.Handler;

import app.clickaction.BaseClickAction;
import app.mesh.Mesh;
import app.player.AbstractVideoPlayer;
import app.player.ExoVideoPlayer;
import app.player.VideoType;
import app.player.VideoViewPlayer;
import app.player.VrPlayerConfig;
import app.player.VrVideoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import ads.bridge.Logger;

public class VideoPlayerFactory {

    /**
     * Field names do not match their types: playerFactory holds the VR config, trackSelector the
     * bandwidth meter, and context the Mesh.
     */
    public VrPlayerConfig playerFactory;
    public DefaultBandwidthMeter trackSelector;
    public Handler handler;
    public Mesh context;

    public VideoPlayerFactory(Mesh context, VrPlayerConfig vrPlayerConfig, Handler handler, DefaultBandwidthMeter trackSelector) {
        this.playerFactory = vrPlayerConfig;
        this.trackSelector = trackSelector;
        this.handler = handler;
        this.context = context;
    }

    public AbstractVideoPlayer createPlayer(VideoType type, BaseClickAction vrModeButtonAction) {
        AbstractVideoPlayer videoPlayer;
        switch (type) {
            case VIDEO_VR:
                // Only VR players keep vrModeButtonAction; the other cases never read it.
                videoPlayer = new VrVideoPlayer(context, playerFactory, handler, trackSelector);
                ((VrVideoPlayer) videoPlayer).vrModeButton = vrModeButtonAction;
                break;
            case VIDEO_MP4:
                videoPlayer = new ExoVideoPlayer(handler, trackSelector);
                break;
            default:
                videoPlayer = new VideoViewPlayer();
                Logger.error("c.a.a.l.e.e.h", "Video Type was Unknown! Type: " + type, new Object[0]);
                break;
        }
        return videoPlayer;
    }
}
