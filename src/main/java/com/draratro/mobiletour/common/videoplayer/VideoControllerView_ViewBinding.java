/*
 * Binds the controller's two time labels, progress bar, caption button and pause button from the
 * inflated control layout. It also wires the two buttons' clicks to onCloseCaptionClick and
 * onPausePlayClick. Every lookup is required, so the layout must contain all five IDs with
 * matching view types or binding fails. unbind does nothing, so the fields and listeners stay set
 * for the controller's lifetime.
 */
package com.draratro.mobiletour.common.videoplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class VideoControllerView_ViewBinding implements Unbinder {
    public VideoControllerView_ViewBinding(VideoControllerView target, View source) {
        target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
        target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.media_controller_progress, "field 'progressBar'", ProgressBar.class);
        // The view is found untyped first so the same instance can fill the typed field and also
        // take the click listener.
        View view = Utils.findRequiredView(source, R.id.close_caption_btn, "field 'closeCaptionBtn' and method 'onCloseCaptionClick'");
        target.closeCaptionBtn = Utils.castView(view, R.id.close_caption_btn, "field 'closeCaptionBtn'", ImageButton.class);
        // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so a
        // double tap flips the captions only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseCaptionClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.pause, "field 'pausePlay' and method 'onPausePlayClick'");
        target.pausePlay = Utils.castView(view2, R.id.pause, "field 'pausePlay'", ImageView.class);
        // The same debouncing keeps a double tap from pausing and resuming at once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPausePlayClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
