/*
 * Base for the app's video players: it builds an ExoPlayer with a reused track selector and
 * bandwidth meter, picks a media source from the suffix of the video URI's last path segment, and
 * turns player callbacks into RxBus analytics events. ExoVideoPlayer's setVideo calls createPlayer
 * and then prepareMediaSource, and updateCaptions needs both player and trackSelector in place.
 * State is split between two engines: player holds an ExoPlayer and mediaPlayer an android
 * MediaPlayer. getCurrentPosition, getDuration, isPlaying, restart and stopPlayer act on
 * mediaPlayer and fall back to 0, false, lastPosition or nothing when it is null or the view is
 * hidden.
 */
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

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import ads.bridge.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.mobiletour.common.videoplayer.VideoControllerView;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;

public abstract class AbstractVideoPlayer implements MediaPlayerControl, Player.EventListener {

    /**
     * Set by the subclass's createView; createPlayer, prepareMediaSource and updateCaptions all
     * need it.
     */
    public Context context;
    public Uri videoUri;
    public RxBus eventBus;
    /**
     * Built once in createPlayer and then kept, so a player rebuilt later keeps the caption
     * parameters set earlier.
     */
    public DefaultTrackSelector trackSelector;
    public android.media.MediaPlayer mediaPlayer;
    public SimpleExoPlayer player;
    /**
     * Handler on which loadListener's callbacks are delivered.
     */
    public Handler handler;
    public DataSource.Factory httpDataSourceFactory;
    public MediaSource mediaSource;
    public VideoControllerView controller;
    /**
     * True until the first ToggleEvent is posted; that event carries the value.
     */
    public boolean firstStart = true;
    /**
     * Bandwidth meter passed to the player builder and to the data source factory.
     */
    public DefaultBandwidthMeter dataSourceFactory;
    /**
     * Accept-all cookie policy, set once when the class loads; the manager is shared by all
     * instances.
     */
    public static final CookieManager cookieManager = new CookieManager();

    /**
     * Position in milliseconds, saved by stop and pause and returned when no live position is
     * read.
     */
    public int lastPosition = 0;
    public View anchorView;
    /**
     * Whether playback loops; subclasses set it from createView's loop argument.
     */
    public boolean looping;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    /**
     * Only logs load progress, errors and format changes under the tag from getTag.
     */
    public MediaSourceEventListener loadListener = new MediaSourceEventListener() {
        @Override
        public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            // The data and track types are ExoPlayer's integer constants, logged raw.
            Logger.info(getTag(), "onLoadStarted, dataType=" + mediaLoadData.dataType + "trackType=" + mediaLoadData.trackType,
                    new Object[0]);
        }

        @Override
        public void onLoadCompleted(int s, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Logger.info(getTag(), "onLoadCompleted " + mediaLoadData.trackType, new Object[0]);
        }

        @Override
        public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Logger.info(getTag(), "onLoadCanceled", new Object[0]);
        }

        @Override
        public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Logger.info(getTag(), "onLoadError", new Object[0]);
        }

        // ExoPlayer 2.14 no longer reports reading-started, period-created and period-released.
        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            Logger.info(getTag(), "onReadingStarted", new Object[0]);
        }

        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            Logger.info(getTag(), "onMediaPeriodCreated", new Object[0]);
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            Logger.info(getTag(), "onLoadDownstreamFormatChanged " + mediaLoadData.trackType + " trackformat " + mediaLoadData.trackFormat + ": " + mediaPeriodId + " trackSelectionReason: " + mediaLoadData.trackSelectionReason, new Object[0]);
        }

        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            Logger.info(getTag(), "onMediaPeriodReleased", new Object[0]);
        }
    };

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
        Logger.debug("c.a.a.a.j.b", "rxbus is onTracksChanged " + eventBus + " this " + selections.length, new Object[0]);
    }

    /**
     * ExoPlayer states: 2 is buffering, 3 is ready and 4 is ended. When no event bus is set,
     * nothing is posted and an ended player is not stopped.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.debug("c.a.a.a.j.b", "rxbus is onPlayerStateChanged " + eventBus + " this " + playbackState + " videouri " + videoUri, new Object[0]);
        if (eventBus != null) {
            if (playbackState == 4) {
                // Ended posts a ScaleEvent of 100, then stops playback and saves the position.
                eventBus.post(new ScaleEvent(100.0f));
                stopPlayer();
            }
            if(playbackState == 3) {
                // Every ready report posts a ToggleEvent with firstStart, then clears the flag so
                // that only the first one carries true.
                eventBus.post(new ToggleEvent(videoUri.toString(), firstStart));
                firstStart = false;
                eventBus.post(new StopEvent());
                if (anchorView != null) {
                    // Touches on the anchor show the controller only from this point on; setVideo
                    // removed the previous listener.
                    anchorView.setOnTouchListener(new ControllerTouchListener(this));
                }
            }
            if (playbackState == 2) {
                eventBus.post(new BackEvent());
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (eventBus != null) {
            // Any playback error posts a ClickEvent when a bus is set.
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
     * Returns 0 unless the view is visible and the MediaPlayer is playing; the value itself comes
     * from the ExoPlayer's content position.
     */
    public int getPosition() {
        Logger.debug("b", "Get current position called", new Object[0]);
        int position = 0;
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    position = (int) player.getContentPosition();
                }
            }
        }
        return position;
    }

    // Index of the first renderer of type 3 (text), or -1
    public final int getVideoTrackIndex() {
        // The loop re-reads getRendererCount on each pass and stops at the first match, so -1
        // means there is no text renderer.
        int videoTrackIndex = -1;
        for (int i = 0; ; i++) {
            if (i >= player.getRendererCount()) {
                break;
            }
            if (player.getRendererType(i) == 3) {
                videoTrackIndex = i;
                break;
            }
        }
        return videoTrackIndex;
    }

    /**
     * Each call builds a new ExoPlayer but reuses trackSelector; the TextTrackSelector around an
     * adaptive selection factory is created only on the first call.
     */
    public SimpleExoPlayer createPlayer() {
        if (trackSelector == null) {
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            trackSelector = new TextTrackSelector(videoTrackSelectionFactory);
        }

        Logger.debug("c.a.a.a.j.b", " context " + context + " trackselector " + videoUri, new Object[0]);
        return new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl()).setBandwidthMeter(dataSourceFactory).build();
    }

    /**
     * reportStop runs first, while player can still give its position and duration; the controller
     * and MediaPlayer are then dropped, and the ExoPlayer field is not released here.
     */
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
     * Refreshes lastPosition only while the MediaPlayer plays; when it is paused, hidden or
     * absent, the last saved value is returned.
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

    /**
     * 0 when the view is hidden or there is no MediaPlayer.
     */
    public int getDuration() {
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        }
        return 0;
    }

    /**
     * Rewinds and plays the MediaPlayer, and posts a CloseEvent only when the view is visible and
     * the MediaPlayer exists.
     */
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
     * Posts the watched share as a percentage. Example: a stop at 30000 ms of 120000 gives 0.25,
     * posted as 25. ExoPlayer reports an unknown duration as a large negative value, so the
     * position check skips posting in that case.
     */
    public void reportStop() {
        if (player != null) {
            long currentTime = player.getCurrentPosition();
            long totalTime = player.getDuration();
            if (currentTime<=totalTime) {
                Logger.debug("b", "Video stop at: " + currentTime + "ms total time: " + totalTime + "ms", new Object[0]);
                float percentage = (float) currentTime/totalTime;
                if (eventBus != null) {
                    eventBus.post(new FloatValueEvent(percentage * 100));
                }
            }
        }
    }

    public void updateCaptions() {
        int videoTrackIndex = getVideoTrackIndex();
        DefaultTrackSelector.ParametersBuilder params = trackSelector.getParameters().buildUpon();
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // && binds tighter than ||, so captions are on when the saved key is 1, or when it is
        // unset (-1) and system captioning is enabled. Example: a key of 0 turns them off even
        // with system captions on.
        boolean captionsEnabled = captioningManager != null && captioningManager.isEnabled() && AppStateHelper.getInt("closed_caption_status_key", -1) == -1 || AppStateHelper.getInt("closed_caption_status_key", -1) == 1;

        if (captionsEnabled) {
            // The text renderer and the controller's caption button are switched together, so the
            // button matches the renderer state.
            params.setRendererDisabled(videoTrackIndex, false);
            if (controller != null) {
                controller.setCloseCaptionBtn(true);
            }
        } else {
            params.setRendererDisabled(videoTrackIndex, true);
            if (controller != null) {
                controller.setCloseCaptionBtn(false);
            }
        }

        // buildUpon works on a copy, so the changes take effect only once they are set back here.
        trackSelector.setParameters(params);
    }



    public void prepareMediaSource() {
        DefaultBandwidthMeter dataSourceFactory = this.dataSourceFactory;
        String userAgent = Util.getUserAgent(context, "ExoPlayer");
        // The bandwidth meter is passed as the factory's transfer listener, so it observes the
        // downloads.
        httpDataSourceFactory = new DefaultDataSourceFactory(context, userAgent, dataSourceFactory);
        // The path segment is lower-cased by Ascii.toLowerCase before the suffix tests below.
        String str = Ascii.toLowerCase(videoUri.getLastPathSegment());

        // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
        int type = str.endsWith(".mpd") ? 0 : (
                str.endsWith(".m3u8") ? 2 : (str.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?") ? 1 : 3));

        BaseMediaSource source;
        // Only HLS gets its own source; DASH, SmoothStreaming and every other type fall to the
        // progressive source. Example: the segment "Clip.M3U8" lowers to "clip.m3u8", which is
        // type 2 and so HLS, while "clip.mp4" is type 3 and goes progressive.
        switch (type) {
            case 2:
                DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(this.httpDataSourceFactory);
                DefaultHlsPlaylistParserFactory playlistParserFactory = new DefaultHlsPlaylistParserFactory();
                HlsPlaylistTracker.Factory playlistTrackerFactory = DefaultHlsPlaylistTracker.FACTORY;
                HlsExtractorFactory extractorFactory = HlsExtractorFactory.DEFAULT;
                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                DefaultCompositeSequenceableLoaderFactory loaderFactory = new DefaultCompositeSequenceableLoaderFactory();
                // Chunkless preparation is off, so the HLS source loads media segments to learn
                // track formats before it reports prepared.
                source = new HlsMediaSource.Factory(hlsDataSourceFactory).setExtractorFactory(extractorFactory)
                        .setCompositeSequenceableLoaderFactory(loaderFactory).setLoadErrorHandlingPolicy(loadErrorPolicy)
                        .setPlaylistTrackerFactory(playlistTrackerFactory).setPlaylistParserFactory(playlistParserFactory)
                        .setAllowChunklessPreparation(false).createMediaSource(MediaItem.fromUri(videoUri));
                // Only this branch registers loadListener.
                source.addEventListener(handler, loadListener);
                break;
            default:
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // 1048576 bytes, 1 MiB, between checks on whether to keep loading.
                source = new ProgressiveMediaSource.Factory(this.httpDataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(errorPolicy).setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(MediaItem.fromUri(videoUri));
                break;
        }
        mediaSource = source;
    }

    public int getBufferPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    public void stopPlayer() {
        if (isViewVisible()) {
            if (mediaPlayer != null) {
                // Saved before stop, because getCurrentPosition returns lastPosition once the
                // MediaPlayer is no longer playing.
                lastPosition = getCurrentPosition();
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Log tag for loadListener messages.
     */
    public static String getTag() {
        return "b";
    }

    /**
     * The remaining listener callbacks do nothing.
     */
    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public void onRepeatModeChanged(int mode) {
    }
}
