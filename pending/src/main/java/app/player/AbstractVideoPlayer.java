package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import app.analytics.AppStateHelper;
import app.analytics3.RxBus;
import app.analytics.event2.BackEvent;
import app.analytics.event2.ClickEvent;
import app.analytics.event2.CloseEvent;
import app.analytics.event2.FloatValueEvent;
import app.analytics.event2.ScaleEvent;
import app.analytics.event2.StopEvent;
import app.analytics.event2.ToggleEvent;

import c.i.b.b.c0;
import c.i.b.b.d0;
import c.i.b.b.n0.t_2;
import c.i.b.b.n0.x;
import c.i.b.b.n0.y;
import c.i.b.b.r0.q_2;
import c.i.b.b.s0.z;
import c.i.b.b.v;
import c.i.b.b.w;
import ads.bridge.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Shared state and player callbacks; subclasses provide the view, visibility check and transport
 * controls.
 */
public abstract class AbstractVideoPlayer implements MediaPlayerControl, v.b {

    public Context context;
    public Uri videoUri;
    public RxBus eventBus;
    public DefaultTrackSelector trackSelector;
    public android.media.MediaPlayer mediaPlayer;
    public c0 player;
    public Handler handler;
    public c.i.b.b.r0.h_2.a httpDataSourceFactory;
    public x mediaSource;
    public VideoControllerView controller;
    public boolean firstStart = true;
    public c.i.b.b.r0.l_2 dataSourceFactory;
    /**
     * A single cookie store shared by every player instance, set up once in the static block.
     */
    public static final CookieManager cookieManager = new CookieManager();

    public int lastPosition = 0;
    public View anchorView;
    public boolean looping;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    public y loadListener = new y() {
        @Override
        public void a(int windowIndex, x.a mediaPeriodId, y.b loadEventInfo, y.c_2 mediaLoadData) {
            Logger.info(getTag(), "onLoadStarted, dataType=" + mediaLoadData.a + "trackType=" + mediaLoadData.b,
                    new Object[0]);
        }

        @Override
        public void b(int s, x.a mediaPeriodId, y.b loadEventInfo, y.c_2 mediaLoadData) {
            Logger.info(getTag(), "onLoadCompleted " + mediaLoadData.b, new Object[0]);
        }

        @Override
        public void c(int windowIndex, x.a mediaPeriodId, y.b loadEventInfo, y.c_2 mediaLoadData) {
            Logger.info(getTag(), "onLoadCanceled", new Object[0]);
        }

        @Override
        public void a(int windowIndex, x.a mediaPeriodId, y.b loadEventInfo, y.c_2 mediaLoadData, IOException error, boolean wasCanceled) {
            Logger.info(getTag(), "onLoadError", new Object[0]);
        }

        @Override
        public void b(int windowIndex, x.a mediaPeriodId) {
            Logger.info(getTag(), "onReadingStarted", new Object[0]);
        }

        @Override
        public void c(int windowIndex, x.a mediaPeriodId) {
            Logger.info(getTag(), "onMediaPeriodCreated", new Object[0]);
        }

        @Override
        public void a(int windowIndex, x.a mediaPeriodId, y.c_2 mediaLoadData) {
            Logger.info(getTag(), "onLoadDownstreamFormatChanged " + mediaLoadData.b + " trackformat " + mediaLoadData.c + ": " + mediaPeriodId + " trackSelectionReason: " + mediaLoadData.d, new Object[0]);
        }

        @Override
        public void a(int windowIndex, x.a mediaPeriodId) {
            Logger.info(getTag(), "onMediaPeriodReleased", new Object[0]);
        }
    };

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void a(TrackGroupArray trackGroups, c.i.b.b.p0.g_2 selections) {
        Logger.debug("c.a.a.a.j.b", "rxbus is onTracksChanged " + eventBus + " this " + selections.a, new Object[0]);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.debug("c.a.a.a.j.b", "rxbus is onPlayerStateChanged " + eventBus + " this " + playbackState + " videouri " + videoUri, new Object[0]);
        // State codes match the ExoPlayer values, where 2 is buffering, 3 is ready and 4 is ended.
        if (eventBus != null) {
            if (playbackState == 4) {
                // At the end of playback 100 percent is reported before the player stops.
                eventBus.post(new ScaleEvent(100.0f));
                stopPlayer();
            }
            if(playbackState == 3) {
                eventBus.post(new ToggleEvent(videoUri.toString(), firstStart));
                // firstStart flips on the first ready state, so only the first ToggleEvent per
                // player carries true.
                firstStart = false;
                eventBus.post(new StopEvent());
                if (anchorView != null) {
                    // The controller touch handler is attached only once playback is ready;
                    // setVideo removes any earlier one.
                    anchorView.setOnTouchListener(new ControllerTouchListener(this));
                }
            }
            if (playbackState == 2) {
                eventBus.post(new BackEvent());
            }
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        if (eventBus != null) {
            eventBus.post(new ClickEvent());
        }
    }

    public abstract View createView(Context context, boolean loop);

    public abstract void createController();

    public abstract void setVideo(Uri videoUri, View anchorView);

    public abstract boolean isViewVisible();

    public abstract void reloadVideo();

    public abstract void setVolume(float volume);

    /**
     * This returns a value only when the Android MediaPlayer exists and is playing, while the
     * position itself comes from player.
     */
    public int getPosition() {
        Logger.debug("b", "Get current position called", new Object[0]);
        int position = 0;
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    position = (int) player.u();
                }
            }
        }
        return position;
    }

    // Index of the first renderer of type 3 (text), or -1
    public final int getVideoTrackIndex() {
        int videoTrackIndex = -1;
        for (int i = 0; ; i++) {
            // Called on every pass, before each read of the renderer array.
            player.x();
            if (i >= player.c_4.c_4.length) {
                break;
            }
            if (player.b(i) == 3) {
                videoTrackIndex = i;
                break;
            }
        }
        return videoTrackIndex;
    }

    public c0 createPlayer() {
        if (trackSelector == null) {
            c.i.b.b.p0.a.a_2 videoTrackSelectionFactory =
                    new c.i.b.b.p0.a.a_2();
            trackSelector = new TextTrackSelector(videoTrackSelectionFactory);
        }

        Logger.debug("c.a.a.a.j.b", " context " + context + " trackselector " + videoUri, new Object[0]);
        return e.x.x.a(context, new c.i.b.b.i_2(context), trackSelector, new c.i.b.b.g_2(), null, dataSourceFactory);
    }

    public void release() {
        reportStop();
        if (controller != null) {
            controller.hide();
            controller = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Returns the last cached position while hidden, paused or released, so it does not drop back
     * to 0.
     */
    public int getCurrentPosition() {
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    lastPosition = mediaPlayer.getCurrentPosition();
                    return lastPosition;
                }
            }
        }

        return lastPosition;
    }

    public int getDuration() {
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        }
        return 0;
    }

    public void restart() {
        if (isViewVisible()) {
            if(mediaPlayer != null) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                if (eventBus != null) {
                    eventBus.post(new CloseEvent());
                }
            }
        }
    }

    public boolean isPlaying() {
        if (isViewVisible()) {
            if(mediaPlayer != null ) {
                return mediaPlayer.isPlaying();
            }
        }

        return false;
    }

    /**
     * This posts nothing when the position is greater than the duration.
     */
    public void reportStop() {
        if (player != null) {
            long currentTime = player.getCurrentPosition();
            long totalTime = player.getDuration();
            if (currentTime<=totalTime) {
                Logger.debug("b", "Video stop at: " + currentTime + "ms total time: " + totalTime + "ms", new Object[0]);
                // For example, 30000 ms out of 120000 ms gives 0.25, posted as 25.
                float percentage = (float) currentTime/totalTime;
                if (eventBus != null) {
                    eventBus.post(new FloatValueEvent(percentage * 100));
                }
            }
        }
    }

    public void updateCaptions() {
        int videoTrackIndex = getVideoTrackIndex();
        DefaultTrackSelector.d_2 params = trackSelector.c().a();
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // && binds tighter than ||, so an explicit setting of 1 turns captions on; -1 (unset)
        // defers to the system captioning setting; any other value turns them off.
        boolean captionsEnabled = captioningManager != null && captioningManager.isEnabled() && AppStateHelper.getInt("closed_caption_status_key", -1) == -1 || AppStateHelper.getInt("closed_caption_status_key", -1) == 1;

        if (captionsEnabled) {
            // A false flag here means the text renderer is enabled; true disables it.
            params.a(videoTrackIndex, false);
            if (controller != null) {
                controller.setCloseCaptionBtn(true);
            }
        } else {
            params.a(videoTrackIndex, true);
            if (controller != null) {
                controller.setCloseCaptionBtn(false);
            }
        }

        // The built parameters take effect only once they are applied to the selector here.
        trackSelector.a(params);
    }



    public void prepareMediaSource() {
        c.i.b.b.r0.l_2 dataSourceFactory = this.dataSourceFactory;
        String userAgent = z.a(context, "ExoPlayer");
        httpDataSourceFactory = new c.i.b.b.r0.n_2(context, userAgent, dataSourceFactory);
        // The path segment is lower-cased by z.g before the suffix tests below.
        String str = z.g(videoUri.getLastPathSegment());

        // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
        int type = str.endsWith(".mpd") ? 0 : (
                str.endsWith(".m3u8") ? 2 : (str.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?") ? 1 : 3));

        c.i.b.b.n0.m_2 source;
        // Only HLS has a dedicated source; DASH and SmoothStreaming fall through to the
        // progressive source.
        switch (type) {
            case 2:
                c.i.b.b.n0.h0.d_2 hlsDataSourceFactory = new c.i.b.b.n0.h0.d_2(this.httpDataSourceFactory);
                c.i.b.b.n0.h0.q.b playlistParserFactory = new c.i.b.b.n0.h0.q.b();
                HlsPlaylistTracker.a playlistTrackerFactory = c.i.b.b.n0.h0.q.c_2.p;
                c.i.b.b.n0.h0.h_2 extractorFactory = c.i.b.b.n0.h0.h_2.a_4;
                q_2 loadErrorPolicy = new q_2();
                c.i.b.b.n0.q_2 loaderFactory = new c.i.b.b.n0.q_2();
                source = new c.i.b.b.n0.h0.l_2(videoUri, hlsDataSourceFactory, extractorFactory,
                        loaderFactory, loadErrorPolicy, playlistTrackerFactory.a(hlsDataSourceFactory, loadErrorPolicy, playlistParserFactory), false, null, null);
                // Load logging is attached only for HLS sources.
                source.b.a(handler, loadListener);
                break;
            default:
                q_2 errorPolicy = new q_2();
                c.i.b.b.i0.e_2 extractorsFactory = new c.i.b.b.i0.e_2();
                e.x.x.c(true);
                source = new t_2(videoUri, this.httpDataSourceFactory, extractorsFactory,
                        errorPolicy, null, 1048576, null, null);
                break;
        }
        mediaSource = source;
    }

    /**
     * lastPosition is saved before stop so that getCurrentPosition can still report it afterwards.
     */
    public void stopPlayer() {
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                lastPosition = getCurrentPosition();
                mediaPlayer.stop();
            }
        }
    }

    public static String getTag() {
        return "b";
    }

    @Override
    public void a() {
        w.a(this);
    }

    @Override
    public void a(int reason) {}

    @Override
    public void a(d0 timeline, Object manifest, int reason) {}

    @Override
    public void a(c.i.b.b.t_2 playbackParameters) {
        w.a(this, playbackParameters);
    }

    @Override
    public void a(boolean enabled) {
        w.b(this, enabled);
    }

    @Override
    public void b(int mode) {
        w.a(this, mode);
    }
}
