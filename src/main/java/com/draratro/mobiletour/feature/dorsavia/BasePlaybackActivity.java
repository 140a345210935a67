package com.draratro.mobiletour.feature.dorsavia;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

/**
 * Base of the screens that play a video over the drawer layout (the media player and the 360
 * remote tour): the progress indicator, the error block with its retry button, and the sizes the
 * player views take (16:9 under the action bar in portrait, the full screen in landscape).
 */
public abstract class BasePlaybackActivity<K> extends PlatypusBaseAppCompatActivity<K> {

    public View progressView;
    public View errorView;

    /**
     * These null checks let the show/hide calls run before the views are bound or after unbind.
     */
    public void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** Playback failed: the progress goes and the error block with its retry button shows. */
    public void showError() {
        hideProgress();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRetryView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The player views start loading: progress shown, no error. */
    public void setUpPlayerViews() {
        hideRetryView();
        showProgress();
    }

    /** 0 in portrait (the video above the content), 1 in landscape (the video on its own). */
    public int getCurrentViewIndex() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /** Height in pixels of a 16:9 video across the short side of the screen. */
    public int getVideoHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The short side is used so the height is the same in both orientations. For example,
        // 1080x1920 gives 1080 * 9 / 16 = 607, because integer division drops the .5.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        return width * 9 / 16;
    }
}
