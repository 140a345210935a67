/*
 * Plays a video with an ExoPlayer whose frames a VrRenderer draws into a GvrView, with a
 * SubtitleView laid over it. createView builds the GvrView and must run first, and
 * createController must run before setVideo. setVideo creates the player if none was supplied,
 * wires the renderer, controller and touch listeners, and calls prepareSource. prepareSource
 * builds the media source, wraps it for looping if asked, starts playback and points the video
 * surface at the PlayerWrapper's output. pause saves lastPosition and prepare seeks back to it.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;
import app.gl.PlayerWrapper;
import app.gl.RenderCallback;
import app.gl.VrRenderer;
import app.mesh.Mesh;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import ads.bridge.Logger;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.vr.sdk.base.GvrView;
import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

import java.util.ArrayList;
import java.util.List;

public class VrVideoPlayer extends AbstractVideoPlayer {

    public PlayerWrapper playerWrapper;
    public Mesh host;
    public VrPlayerConfig config;


    public GvrView vrView;
    public SubtitleView subtitleView;

    public BaseClickAction vrModeButton;

    /**
     * Takes an existing player and PlayerWrapper, so setVideo skips creating them; looping starts
     * true here, but createView overwrites it with its own argument.
     */
    public VrVideoPlayer(SimpleExoPlayer player, RxBus eventBus, PlayerWrapper playerWrapper, Context context, DefaultTrackSelector trackSelector, Handler handler, DefaultBandwidthMeter dataSourceFactory) {
        this.player = player;
        this.eventBus = eventBus;
        this.playerWrapper=playerWrapper;
        this.trackSelector = trackSelector;
        this.handler = handler;
        this.dataSourceFactory = dataSourceFactory;
        this.context=context;

        looping = true;
        Logger.debug("c.a.a.a.j.j", "Player is " + this.player);
    }


    /**
     * Leaves player unset, so setVideo creates it with createPlayer and wraps it together with
     * host in a new PlayerWrapper; the log line reads the player field before anything here
     * assigns it.
     */
    public VrVideoPlayer(Mesh host, VrPlayerConfig config, Handler handler, DefaultBandwidthMeter dataSourceFactory){
        Logger.debug("c.a.a.a.j.j", "Player is " + player);
        this.config=config;
        this.host = host;
        this.handler = handler;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public View createView(Context context, boolean looping) {
        Logger.debug("j", "getVideoPlayerView called " + context);

       this.context = context;
        vrView = new GvrView(this.context);
        vrView.setKeepScreenOn(true);
        subtitleView = new SubtitleView(this.context);
        vrView.addView(subtitleView);
        vrView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.looping = looping;
        return vrView;
    }

    @Override
    public int getPosition() {
        return vrView != null ? (int) player.getContentPosition() : 0;
    }

    @Override
    public boolean isViewVisible() {
        // Visible here means the VISIBLE flag on vrView itself, not being actually on screen as
        // VideoViewPlayer checks with isShown.
        return vrView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void prepare() {
        if (vrView!=null && player != null) {
            // Seeks to the position saved by pause; playback resumes only when firstStart is set,
            // otherwise the player stays paused at that spot.
            player.seekTo((long) lastPosition);
            if (firstStart){
                player.setPlayWhenReady(true);
            }else{
                player.setPlayWhenReady(false);

            }
        }
        if(vrView!=null)
        vrView.setKeepScreenOn(true);
    }

    @Override
    public int getCurrentPosition() {
        Format format = player != null ? player.getVideoFormat() : null;
        if (format!=null) {
            Logger.debug("c.a.a.a.j.j", format.sampleMimeType + "(id:" + format.id + " r:" + format.width + "x" + format.height);
        }
        return vrView != null && player != null ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return vrView != null && player != null ? (int) player.getDuration() : 0;
    }

    @Override
    public void restart() {
        if (vrView != null && isViewVisible() && player != null) {
            // Re-prepares the same mediaSource with position and state reset, so it starts from
            // the beginning; unlike prepareSource, the source is not wrapped for looping here.
            player.prepare(mediaSource, true, true);
            player.setPlayWhenReady(true);
            vrView.setKeepScreenOn(true);
        }
    }

    @Override
    public void reloadVideo() {
        prepareSource(videoUri);
    }

    @Override
    public boolean isPlaying() {
        // Reports playWhenReady, so a player that is buffering or has ended but is still set to
        // play counts as playing.
        return vrView != null && isViewVisible() && player != null && player.getPlayWhenReady();
    }

    @Override
    public void createController() {
        controller = new VideoControllerView(context);
    }

    @Override
    public void stopPlayer() {
        // The screen-on flag is dropped along with stopping, so the display may turn off
        // afterwards.
        if (player!=null)
            player.stop(false);
        if (vrView!=null)
            vrView.setKeepScreenOn(false);
    }

    @Override
    public void pause() {
        if (vrView != null && player != null) {
            lastPosition = getCurrentPosition();
            player.setPlayWhenReady(false);
            vrView.setKeepScreenOn(false);
        }
    }

    @Override
    public void seekTo(int i) {
        if (vrView != null && isViewVisible() && player != null) {
            Logger.debug("c.a.a.a.j.j", "seekpos " + i + " getPercentage " + getDuration());

            // With a duration of 60000, a seek to 60000 or beyond is lowered by 1000, so 60000
            // becomes 59000.
            if (i >= getDuration()) {
                i -= 1000; // step back from the end so the seek stays inside the video
            }
            player.seekTo((long) i);
        }
    }

    @Override
    public void start() {
        Logger.debug("c.a.a.a.j.j", "Video uri Start called " + lastPosition);

        if (vrView != null && player != null) {
            player.setPlayWhenReady(true);
            vrView.setKeepScreenOn(true);
        }
    }

    @Override
    public void setVolume(float f) {
        // nop
    }


    @Override
    public void setVideo(Uri videoUri, View anchorV) {


        this.anchorView = anchorV;
        this.videoUri = videoUri;
        Logger.debug("c.a.a.a.j.j", "Video uri is " + videoUri);


        if (anchorView != null)
            anchorView.setOnTouchListener( null);

        // A player passed to the first constructor is kept; otherwise one is made here along with
        // the PlayerWrapper that becomes the renderer's only callback.
        if (player==null) {

            player = createPlayer();
            playerWrapper = new PlayerWrapper(host,player);
        }

        List<RenderCallback> renderables = new ArrayList<>();
        renderables.add(playerWrapper);
        VrRenderer renderer = new VrRenderer(
                this.context,config.display,
                renderables);


        vrView.setEGLContextClientVersion(2);
        vrView.setStereoModeEnabled(false);
        vrView.setRenderer(renderer);
        vrView.onResume();


        // anchorV must be a non-null ViewGroup, because the cast fails otherwise and its listeners
        // are cleared below without a null check.
        controller.setAnchorView((ViewGroup) anchorV);
        controller.setMediaPlayer(this);
        controller.setupVrModeButton(vrModeButton);

        prepareSource(videoUri);



        //set touch listener for renderer, viewport manipulation
        float maxPitchDegrees = 0.2f;
        config.display.maxPitchDegrees = maxPitchDegrees;


        // Clearing the click listeners on the controller, anchor and vrView leaves the two touch
        // listeners set below as the touch handling.
        controller.setOnClickListener(null);
        anchorV.setOnClickListener(null);
        vrView.setOnClickListener(null);
        anchorV.setOnTouchListener(null);
        // Touches on vrView steer the display and can show the controller, while touches on the
        // controller can hide it; both listeners share config.
        vrView.setOnTouchListener(new VrTouchListener(config,controller));
        controller.setOnTouchListener(new ControllerHidingTouchListener(config, controller));

        // forward the player's subtitle cues to the subtitle view
        TextOutput textOutput = new TextOutput() {
            @Override
            public void onCues(List<Cue> cues) {
                subtitleView.setCues(cues);
            }
        };
        // Cues that are already active are pushed to the SubtitleView at once, since the
        // TextOutput only receives later cue changes.
        if (!player.getCurrentCues().isEmpty()) {
            textOutput.onCues(player.getCurrentCues());
        }
        player.addTextOutput(textOutput);

    }

    /**
     * Requires player and playerWrapper to exist, as setVideo ensures before calling it; the video
     * surface is attached last, after prepare.
     */
    public void prepareSource(Uri videoUri) {
        this.videoUri = videoUri;
        prepareMediaSource();
        player.addListener(this);
        if (looping) {
            // looping is the value createView received; LoopingMediaSource repeats the wrapped
            // source without end.
            player.prepare(new LoopingMediaSource(mediaSource), true, true);
        }
        else {
            player.prepare(mediaSource, true, true);
        }
        player.setPlayWhenReady(true);
        updateCaptions();
        if (controller != null)
            controller.setupVrModeButton(vrModeButton);

        this.player.setVideoSurface(playerWrapper.getVideoOutput());

    }




}
