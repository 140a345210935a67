/*
 * Runs a video player inside an orientation-aware layout and ties it to the activity lifecycle.
 * onCreate gives the layout its portrait height and onPause pauses a playing player. onResume
 * re-prepares the player and shows its controls, but only once the interrupted flag has been set.
 * onStop, when the activity is finishing, or onDestroy tears the player down. onStart subscribes
 * bus handlers that route events to back navigation, the error view, the progress indicator and an
 * interrupt-pause. The mediaPlayer field is shared by all of these and becomes null once released,
 * and every lifecycle check relies on that.
 */
package com.draratro.mobiletour.common.videoplayer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.event2.BackEvent;
import app.analytics.event2.ClickEvent;
import app.analytics.event2.PlainEvent;
import app.analytics.event2.StopEvent;
import app.analytics.event2.ToggleEvent;
import app.cardlist.media.VideoPlayerFactory;
import app.orientation.OrientationLayout;
import app.player.AbstractVideoPlayer;

import com.draratro.mobiletour.feature.dorsavia.BasePlaybackActivity;

import rx.functions.Action1;

public abstract class AbstractMediaPlayerActivity<K> extends BasePlaybackActivity<K> {
    public OrientationLayout mediaLayout;
    public AbstractVideoPlayer mediaPlayer;
    public View playerView;
    public FrameLayout videoPlayerView;
    public RelativeLayout videoPlayerPlaybackCompleteUi;
    public FrameLayout videoPlayerContainer;
    public FrameLayout fragmentContainer;
    public TextView currentVideoTitle;
    public String videoUrl;
    public VideoPlayerFactory playbackConfig;
    /**
     * Passed to the layout on each configuration change and cleared by resetLayout.
     */
    public boolean fullscreen = false;
    /**
     * Starts true and is not changed in this class, so the interrupt handler pauses the player
     * only after something else sets it to false.
     */
    public boolean userPaused = true;
    /**
     * Set by the interrupt handler and read in onResume to decide whether the player is prepared
     * again.
     */
    public boolean interrupted = false;

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout re-applies its arrangement for the new configuration using the current flag,
        // so a fullscreen state carries across a rotation.
        this.mediaLayout.onConfigurationChanged(this.fullscreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mediaLayout must already be assigned when super.onCreate returns, or this call throws.
        int videoHeight = getVideoHeight();
        this.mediaLayout.setPortraitHeight(videoHeight);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        AbstractVideoPlayer abstractVideoPlayer = this.mediaPlayer;
        // When onStop has already released a finishing activity, mediaPlayer is null here and the
        // teardown is skipped, so the player is not released twice.
        if (abstractVideoPlayer != null) {
            resetLayout();
            releasePlayer();
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        AbstractVideoPlayer abstractVideoPlayer = this.mediaPlayer;
        // Only a playing player is paused, and userPaused is left unchanged.
        if (abstractVideoPlayer != null && abstractVideoPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        this.mediaLayout.restore();
        AbstractVideoPlayer abstractVideoPlayer = this.mediaPlayer;
        // Re-prepares only after an interruption and only when not already playing. The controls
        // appear first with the three-second timeout.
        if (abstractVideoPlayer != null && !abstractVideoPlayer.isPlaying() && this.interrupted) {
            this.mediaPlayer.controller.showWithDefaultTimeout();
            this.mediaPlayer.prepare();
        }
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
        // Each handler is registered against this activity on every start.
        this.rxBus.register(this, PlainEvent.class, new Action1<PlainEvent>() {
            @Override
            public void call(PlainEvent plainEvent) {
                AbstractMediaPlayerActivity.this.onBackPressed();
            }
        });
        this.rxBus.register(this, ClickEvent.class, new Action1<ClickEvent>() {
            @Override
            public void call(ClickEvent clickEvent) {
                AbstractMediaPlayerActivity.this.showError();
            }
        });
        this.rxBus.register(this, ToggleEvent.class, new Action1<ToggleEvent>() {
            @Override
            public void call(ToggleEvent toggleEvent) {
                AbstractMediaPlayerActivity.this.hideProgress();
                AbstractMediaPlayerActivity.this.interrupted = true;
                AbstractMediaPlayerActivity abstractMediaPlayerActivity = AbstractMediaPlayerActivity.this;
                // Pauses only for an event with enabled set, an existing player and userPaused
                // false. showPermanent queues no hide, so the controls stay until hide is called.
                if (abstractMediaPlayerActivity.mediaPlayer != null && toggleEvent.enabled && !abstractMediaPlayerActivity.userPaused) {
                    AbstractMediaPlayerActivity.this.mediaPlayer.pause();
                    AbstractMediaPlayerActivity.this.mediaPlayer.controller.showPermanent();
                }
            }
        });
        this.rxBus.register(this, BackEvent.class, new Action1<BackEvent>() {
            @Override
            public void call(BackEvent backEvent) {
                AbstractMediaPlayerActivity.this.showProgress();
            }
        });
        this.rxBus.register(this, StopEvent.class, new Action1<StopEvent>() {
            @Override
            public void call(StopEvent stopEvent) {
                AbstractMediaPlayerActivity.this.hideProgress();
            }
        });
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        AbstractVideoPlayer abstractVideoPlayer = this.mediaPlayer;
        // Releases early only when finishing; a plain stop keeps the player so onResume can pick
        // it up again.
        if (abstractVideoPlayer != null && isFinishing()) {
            resetLayout();
            releasePlayer();
        }
    }

    public void releasePlayer() {
        // The player view is detached even when mediaPlayer is already null.
        this.videoPlayerView.removeView(this.playerView);
        AbstractVideoPlayer abstractVideoPlayer = this.mediaPlayer;
        if (abstractVideoPlayer != null) {
            abstractVideoPlayer.release();
            // Nulling the field is what makes the later null checks in onStop and onDestroy skip.
            this.mediaPlayer = null;
        }
    }

    public void resetLayout() {
        // Leaves fullscreen and hides the playback-complete overlay before the layout itself is
        // reset.
        this.fullscreen = false;
        this.videoPlayerPlaybackCompleteUi.setVisibility(View.GONE);
        OrientationLayout mediaLayout = this.mediaLayout;
        mediaLayout.reset();
        // Both branches give the video frame full parent width (-1, MATCH_PARENT) and wrap-content
        // height (-2).
        if (mediaLayout.getOrientation() == 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            mediaLayout.videoFrame.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            mediaLayout.videoFrame.setLayoutParams(params);
        }
    }
}
