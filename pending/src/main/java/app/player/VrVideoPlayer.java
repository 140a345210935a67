package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;
import app.gl.panorama.PlayerWrapper;
import app.gl.panorama.Renderable;
import app.gl.panorama.VrRenderer;
import app.mesh.Mesh;

import c.i.b.b.c0;
import c.i.b.b.n0.v;
import c.i.b.b.r0.l_2;
import ads.bridge.Logger;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.vr.sdk.base.GvrView;
import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays video through ExoPlayer into a GvrView and renders it on a mesh; the player is built
 * lazily in setVideo when not given in the constructor.
 */
public class VrVideoPlayer extends AbstractVideoPlayer {

    public PlayerWrapper playerWrapper;
    public Mesh host;
    public VrPlayerConfig config;


    public GvrView vrView;
    public SubtitleView subtitleView;

    public BaseClickAction vrModeButton;

    public VrVideoPlayer(c0 player, RxBus eventBus, PlayerWrapper playerWrapper, Context context, DefaultTrackSelector trackSelector, Handler handler, l_2 dataSourceFactory) {
        this.player = player;
        this.eventBus = eventBus;
        this.playerWrapper=playerWrapper;
        this.trackSelector = trackSelector;
        this.handler = handler;
        this.dataSourceFactory = dataSourceFactory;
        this.context=context;

        // Players built by this constructor always loop.
        looping = true;
        Logger.debug("c.a.a.a.j.j", "Player is " + this.player);
    }


    public VrVideoPlayer(Mesh host, VrPlayerConfig config, Handler handler, l_2 dataSourceFactory){
        // On this path the player is still null here, so the log shows null.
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
        // Returns 0 until createView has created vrView.
        return vrView != null ? (int) player.u() : 0;
    }

    @Override
    public boolean isViewShown() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
        return vrView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void prepare() {
        if (vrView!=null && player != null) {
            // Seeks to the stored lastPosition, and plays at once only on the first start; after
            // that it stays paused until start() is called.
            player.a((long) lastPosition);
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
        Format format = player != null ? player.o : null;
        if (format!=null) {
            Logger.debug("c.a.a.a.j.j", format.g + "(id:" + format.a_4 + " r:" + format.l + "x" + format.m);
        }
        return vrView != null && player != null ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return vrView != null && player != null ? (int) player.getDuration() : 0;
    }

    @Override
    public void restart() {
        if (vrView != null && isViewShown() && player != null) {
            // Prepares the media source again with a reset of position and state, then plays from
            // the beginning.
            player.a(mediaSource, true, true);
            player.setPlayWhenReady(true);
            vrView.setKeepScreenOn(true);
        }
    }

    @Override
    public void reload() {
        prepareSource(videoUri);
    }

    @Override
    public boolean isPlaying() {
        return vrView != null && isViewShown() && player != null && player.f();
    }

    @Override
    public void initControls() {
        controller = new VideoControllerView(context);
    }

    @Override
    public void stopPlayer() {
        if (player!=null)
            player.b(false);
        if (vrView!=null)
            vrView.setKeepScreenOn(false);
    }

    @Override
    public void pause() {
        if (vrView != null && player != null) {
            // Keeps the position for prepare(), and lets the screen turn off while paused.
            lastPosition = getCurrentPosition();
            player.setPlayWhenReady(false);
            vrView.setKeepScreenOn(false);
        }
    }

    @Override
    public void seekTo(int i) {
        if (vrView != null && isViewShown() && player != null) {
            Logger.debug("c.a.a.a.j.j", "seekpos " + i + " getPercentage " + getDuration());

            // Past the end the seek moves back 1000 ms; with a duration of 30000, a request for
            // 30000 becomes 29000.
            if (i >= getDuration()) {
                i -= 1000; // step back from the end so the seek stays inside the video
            }
            player.a((long) i);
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

        if (player==null) {

            player = createPlayer();
            playerWrapper = new PlayerWrapper(host,player);
        }

        List<Renderable> renderables = new ArrayList<>();
        renderables.add(playerWrapper);
        VrRenderer renderer = new VrRenderer(
                this.context,config.display,
                renderables);


        // OpenGL ES 2.0 context with mono rendering; onResume starts the GL thread so the renderer
        // begins drawing.
        vrView.setEGLContextClientVersion(2);
        vrView.setStereoModeEnabled(false);
        vrView.setRenderer(renderer);
        vrView.onResume();


        controller.setAnchorView((ViewGroup) anchorV);
        controller.setMediaPlayer(this);
        controller.setupVrModeButton(vrModeButton);

        prepareSource(videoUri);



        //set touch listener for renderer, viewport manipulation
        float maxPitchDegrees = 0.2f;
        config.display.maxPitchDegrees = maxPitchDegrees;


        controller.setOnClickListener(null);
        anchorV.setOnClickListener(null);
        vrView.setOnClickListener(null);
        anchorV.setOnTouchListener(null);
        // The VR view and the controller get their own touch listeners here, replacing the click
        // and touch handlers cleared on the lines above.
        vrView.setOnTouchListener(new VrTouchListener(config,controller));
        controller.setOnTouchListener(new ControllerTouchListener2(config, controller));

        // forward the player's subtitle cues to the subtitle view
        c.i.b.b.o0.j_2 textOutput = new c.i.b.b.o0.j_2() {
            @Override
            public void a(List<c.i.b.b.o0.b> cues) {
                subtitleView.a(cues);
            }
        };
        // Passes any cues already shown, so subtitles appear before the next cue change.
        if (!player.B.isEmpty()) {
            textOutput.a(player.B);
        }
        player.h.add(textOutput);

    }

    /**
     * Builds the media source from the URI and hands it to the player, wrapped so it loops when
     * looping is set, and then starts playback.
     */
    public void prepareSource(Uri videoUri) {
        this.videoUri = videoUri;
        prepareMediaSource();
        player.x();
        // This player is added as a listener on each call, so repeated reloads may add it more
        // than once.
        player.c_4.h.add(this);
        if (looping) {
            player.a(new v(mediaSource), true, true);
        }
        else {
            player.a(mediaSource, true, true);
        }
        player.setPlayWhenReady(true);
        updateCaptions();
        if (controller != null)
            controller.setupVrModeButton(vrModeButton);

        // The video surface is attached last, after the source has been set.
        this.player.a(playerWrapper.getVideoOutput());

    }




}
