/*
 * A media control bar that attaches itself to an anchor view, shows the playback position and
 * drives a MediaPlayerControl. setAnchorView must run first: it inflates the control layout, binds
 * its views and creates the formatter that the time text needs. show adds the bar at the bottom of
 * the anchor and posts two handler messages: one refreshes the progress each second while playing,
 * and the other hides the bar after a timeout. hide removes the bar and stops the refresh. Keys,
 * the pause button, the seek bar and the caption button act on the player, then refresh the button
 * icon and restart the hide timer.
 */
package com.draratro.mobiletour.common.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.analytics.AppStateHelper;
import app.player.MediaPlayerControl;
import ads.bridge.Logger;
import app.crash.CrashReporter;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.draratro.psatour.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import app.player.AbstractVideoPlayer;

@SuppressLint({"ViewConstructor"})
public class VideoControllerView extends FrameLayout {
    public static final String TAG = VideoControllerView.class.getSimpleName();
    public ViewGroup anchorView;
    public MediaPlayerControl mediaPlayer;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    // True while the user drags the seek bar. Progress refreshes are skipped meanwhile so they do
    // not move the thumb under the finger.
    public boolean dragging;
    // True while the bar is attached to the anchor. show uses it to avoid adding the view twice,
    // and the refresh loop stops once it turns false.
    public boolean onlyShow;
    public TextView current_time;
    public TextView end_time;
    public ProgressBar progressBar;
    public ImageView pausePlay;
    public ImageButton closeCaptionBtn;
    public View controlLayout;

    public VideoControllerView(Context context) {
        super(context);
        // Kept for setAnchorView, which gets the layout inflater through it.
        this.context = context;
    }

    // Holds the controller weakly so queued messages do not keep a detached view alive. Messages
    // for a collected view, or for one with no player, are dropped.
    public static class WeakHandler extends Handler {
        public final WeakReference<VideoControllerView> controller;

        public WeakHandler(VideoControllerView v) {
            this.controller = new WeakReference<>(v);
        }

        // 1: hide the controls after the timeout, 2: refresh the progress once per second
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            VideoControllerView view = this.controller.get();
            if (view != null && view.mediaPlayer != null) {
                switch(msg.what) {
                    case 1:
                        // A hide timeout that fires while paused leaves the controls on screen.
                        if (view.mediaPlayer.isPlaying()) {
                            view.hide();
                            return;
                        }
                        return;
                    case 2:
                        int pos = view.updateProgress();
                        if (!view.dragging && view.onlyShow && view.mediaPlayer.isPlaying()) {
                            // Schedules the next tick at the next whole second of playback: at
                            // position 2350 ms the delay is 1000 - 350 = 650 ms. The loop ends
                            // once the user drags, the bar is hidden or playback stops.
                            sendMessageDelayed(obtainMessage(2), (long)(1000 - pos % 1000));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public final void initControls() {
        ImageView imageView = this.pausePlay;
        if (imageView != null) {
            imageView.requestFocus();
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                ((SeekBar) progressBar).setOnSeekBarChangeListener(this.seekListener);
            }
            // Progress runs on a 0..1000 scale, which updateProgress and the seek listener both
            // assume.
            this.progressBar.setMax(1000);
        }
        // Created here, so stringForTime works only after initControls has run.
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        ImageView imageView = this.pausePlay;
        if (imageView != null) {
            imageView.setEnabled(enabled);
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    @Override // android.widget.FrameLayout, android.view.View
    @SuppressLint({"MissingSuperCall"})
    public void onFinishInflate() {
        // When the view is built in code, controlLayout is still null here, and setAnchorView
        // calls initControls instead.
        if (this.controlLayout != null) {
            initControls();
        }
    }

    public final String stringForTime(int timeMs) {
        // Example: 3,725,000 ms is 3725 s, giving 1:02:05; 65,000 ms gives 01:05 because no hours
        // are shown below one hour.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends to the shared builder, so it is emptied before each format.
        this.formatBuilder.setLength(0);
        if (hours > 0) {
            return this.formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return this.formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public final int updateProgress() {
        MediaPlayerControl mediaPlayerControl = this.mediaPlayer;
        // Returns 0 with no player or during a drag, which leaves the bar where the user put it.
        if (mediaPlayerControl == null || this.dragging) {
            return 0;
        }
        int position = mediaPlayerControl.getCurrentPosition();
        int duration = this.mediaPlayer.getDuration();
        int percent = this.mediaPlayer.getBufferPercentage();
        ProgressBar progressBar = this.progressBar;
        // A zero or unknown duration skips the bar update, which avoids dividing by zero.
        if (progressBar != null && duration > 0) {
            // Position 30,000 of 120,000 ms gives 250. The long product avoids the int overflow
            // that position * 1000 would hit past about 2,147,483 ms.
            progressBar.setProgress((int) ((((long) position) * 1000) / ((long) duration)));
            this.progressBar.setSecondaryProgress(percent);
        }
        TextView textView = this.end_time;
        if (textView != null) {
            textView.setText(stringForTime(duration));
        }
        TextView textView2 = this.current_time;
        if (textView2 != null) {
            textView2.setText(stringForTime(position));
        }
        // The handler uses this position to align its next tick to a whole second.
        return position;
    }

    @Override // android.view.View
    public boolean dispatchKeyEvent(KeyEvent event) {
        MediaPlayerControl mediaPlayerControl = this.mediaPlayer;
        int code;
        boolean uniqueDown;
        boolean handled = true;
        // With no player, every key is consumed and nothing else happens.
        if (mediaPlayerControl == null) {
            return true;
        }
        code = event.getKeyCode();
        // Only the first down event of a press acts. Repeats and releases go to the else branch.
        uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (uniqueDown) {
            switch (code) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_SPACE:
                    doPauseResume();
                    showWithDefaultTimeout();
                    ImageView imageView = this.pausePlay;
                    if (imageView != null) {
                        imageView.requestFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.start();
                        updatePausePlay();
                        showWithDefaultTimeout();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                        updatePausePlay();
                        showWithDefaultTimeout();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    hide();
                    break;
                default:
                    handled = false;
                    break;
            }
        } else {
            // Repeats and key-ups of the keys above are still consumed; all others pass on.
            handled = code == KeyEvent.KEYCODE_HEADSETHOOK || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || code == KeyEvent.KEYCODE_SPACE || code == KeyEvent.KEYCODE_MEDIA_PLAY
                    || code == KeyEvent.KEYCODE_MEDIA_STOP || code == KeyEvent.KEYCODE_MEDIA_PAUSE
                    || code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU;
        }
        if (handled) {
            return true;
        }
        // Volume keys pass straight on without showing the bar.
        boolean needAdvanced = code == KeyEvent.KEYCODE_VOLUME_DOWN || code == KeyEvent.KEYCODE_VOLUME_UP
                || code == KeyEvent.KEYCODE_VOLUME_MUTE;
        if (needAdvanced) {
            return super.dispatchKeyEvent(event);
        }
        // Any other unhandled key shows the bar for three seconds before being passed on.
        showWithDefaultTimeout();
        return super.dispatchKeyEvent(event);
    }

    public void onPausePlayClick() {
        doPauseResume();
        showWithDefaultTimeout();
    }

    public void onCloseCaptionClick() {
        // The button's selected state is flipped on its own, before the renderer is switched.
        this.closeCaptionBtn.setSelected(!this.closeCaptionBtn.isSelected());
        // Assumes the player is an AbstractVideoPlayer; any other MediaPlayerControl fails this
        // cast.
        AbstractVideoPlayer abstractVideoPlayer = (AbstractVideoPlayer) this.mediaPlayer;
        int cc_renderer = abstractVideoPlayer.getVideoTrackIndex();
        DefaultTrackSelector.Parameters parameters = abstractVideoPlayer.trackSelector.getParameters();
        DefaultTrackSelector.ParametersBuilder trackSelectorParamBuilder = abstractVideoPlayer.trackSelector.buildUponParameters();
        // Flips the disabled flag of the renderer at the index from getVideoTrackIndex. The
        // caption state recorded is 1 when it is re-enabled and 2 when it is disabled.
        if (parameters.getRendererDisabled(cc_renderer)) {
            trackSelectorParamBuilder.setRendererDisabled(cc_renderer, false);
            AppStateHelper.setCaptionState(1);
        } else {
            trackSelectorParamBuilder.setRendererDisabled(cc_renderer, true);
            AppStateHelper.setCaptionState(2);
        }
        // Nothing takes effect until the built parameters are applied here.
        abstractVideoPlayer.trackSelector.setParameters(trackSelectorParamBuilder);
    }

    public void showCloseCaption() {
        this.closeCaptionBtn.setVisibility(View.VISIBLE);
    }

    public void setCloseCaptionBtn(boolean isLeft) {
        this.closeCaptionBtn.setSelected(isLeft);
    }

    public void hideCloseCaption() {
        this.closeCaptionBtn.setVisibility(View.GONE);
    }

    public final void updatePausePlay() {
        View view = this.controlLayout;
        // Needs the inflated layout, the button and a player; otherwise the icon is left as is.
        if (view != null && this.pausePlay != null && this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.pausePlay.setImageResource(R.drawable.btn_pause);
            } else {
                this.pausePlay.setImageResource(R.drawable.btn_play);
            }
        }
    }

    public final void doPauseResume() {
        if (this.mediaPlayer != null) {
            MediaPlayerControl mediaPlayerControl = this.mediaPlayer;
            Logger.debug(TAG, "player.isPlaying() " + mediaPlayerControl.isPlaying());
            if (mediaPlayerControl.isPlaying()) {
                mediaPlayerControl.pause();
            } else {
                mediaPlayerControl.start();
            }
            updatePausePlay();
        }
    }

    // Field initializers run before the constructor body, so every instance has its handler before
    // any show call.
    public Handler handler = new WeakHandler(this);
    public Context context;

    public void setMediaPlayer(MediaPlayerControl player) {
        this.mediaPlayer = player;
        // The icon matches the new player's state right away.
        updatePausePlay();
    }

    public void setAnchorView(ViewGroup view) {
        this.anchorView = view;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
        // Clearing first keeps repeated calls from stacking control layouts.
        removeAllViews();
        this.controlLayout = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.media_controller, null);
        // Binding fills the time labels, bar and both buttons and wires their clicks; initControls
        // then needs those fields.
        ButterKnife.bind(this, this.controlLayout);
        initControls();
        this.controlLayout.bringToFront();
        addView(this.controlLayout, frameParams);
    }

    public void showPermanent() {
        // A timeout of 0 queues no hide, so the bar stays until hide is called.
        show(0);
    }

    public void showWithDefaultTimeout() {
        show(3000);
    }

    public final void show(int timeout) {
        // Attaches only when an anchor is set and the bar is not already attached, since adding a
        // view that already has a parent is rejected.
        if (!this.onlyShow && this.anchorView != null) {
            updateProgress();
            if (this.pausePlay != null) {
                this.pausePlay.requestFocus();
            }
            // Full width, wrap-content height, and gravity 80 (Gravity.BOTTOM) pin the bar to the
            // bottom of the anchor.
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(-1, -2, 80);
            this.anchorView.addView(this, tlp);
            setVisibility(View.VISIBLE);
            this.onlyShow = true;
        }
        updatePausePlay();
        // Starts the progress refresh loop.
        this.handler.sendEmptyMessage(2);
        Message msg = this.handler.obtainMessage(1);
        // Cancels any pending hide and, for a nonzero timeout, queues a new one, so each show
        // restarts the countdown.
        this.handler.removeMessages(1);
        if (timeout != 0) {
            this.handler.sendMessageDelayed(msg, timeout);
        }
    }

    public void hide() {
        if (this.anchorView != null) {
            // A failed removal is logged and reported. onlyShow is cleared either way, so a later
            // show can attach the bar again.
            try {
                this.anchorView.removeView(this);
                setVisibility(View.GONE);
                // Stops the refresh loop while hidden.
                this.handler.removeMessages(2);
            } catch (IllegalArgumentException ex) {
                Logger.error(TAG, "MediaController already removed");
                CrashReporter.report(ex);
            }
            this.onlyShow = false;
        }
    }

    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar bar) {
            // Keeps the bar up with no hide timer and stops refreshes for the length of the drag.
            VideoControllerView.this.showPermanent();
            VideoControllerView.this.dragging = true;
            VideoControllerView.this.handler.removeMessages(2);
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            long newposition;
            if (VideoControllerView.this.mediaPlayer != null && fromuser) {
                // Example: progress 250 on a 120,000 ms duration seeks to 30,000 ms. Only user
                // changes seek, so setProgress calls from updateProgress do not seek back.
                newposition = (((long) VideoControllerView.this.mediaPlayer.getDuration()) * ((long) progress)) / 1000;
                VideoControllerView.this.mediaPlayer.seekTo((int) newposition);
                if (VideoControllerView.this.current_time != null) {
                    VideoControllerView.this.current_time.setText(VideoControllerView.this.stringForTime((int) newposition));
                }
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar bar) {
            // dragging is cleared first so updateProgress runs again, and then the hide timer and
            // refresh loop restart.
            VideoControllerView.this.dragging = false;
            VideoControllerView.this.updateProgress();
            VideoControllerView.this.updatePausePlay();
            VideoControllerView.this.showWithDefaultTimeout();
            VideoControllerView.this.handler.sendEmptyMessage(2);
        }
    };

    public void setupVrModeButton(View.OnClickListener vrModeButtonListener) {
        // Searched inside this view, so the button is found only after setAnchorView has added the
        // layout.
        View vrModeButton = findViewById(R.id.cardboard_vr_mode_button);
        if (vrModeButton == null) {
            return;
        }
        // A null listener hides the button instead of leaving it clickable with no action.
        if (vrModeButtonListener == null) {
            vrModeButton.setVisibility(View.GONE);
            return;
        }
        vrModeButton.setVisibility(View.VISIBLE);
        vrModeButton.setOnClickListener(vrModeButtonListener);
    }
}
