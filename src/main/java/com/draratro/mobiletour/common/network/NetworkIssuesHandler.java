package com.draratro.mobiletour.common.network;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.network.timer.NetworkTimeoutTimer;

import com.draratro.psatour.R;

/**
 * Network issues handler.
 */
public class NetworkIssuesHandler {

    /**
     * A listener for clicks on the retry button.
     */
    public interface RetryListener {
        /**
         * Called when clicking the retry button.
         */
        void onRetry();
    }

    public RelativeLayout noNetworkContainer;
    public ProgressBar progressBar;
    public TextView message;
    public Button retryButton;

    /**
     * Must be set before the retry button is clicked, because the click binding calls it with no
     * null check.
     */
    public RetryListener retryListener;

    public Activity activity;

    /**
     * Countdown timer started when the layout is shown or retried.
     */
    public CountDownTimer retryTimer;

    /**
     * Constructor.
     *
     * @param activity the Activity.
     */
    public NetworkIssuesHandler(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the network issue layout.
     * @param container where to insert the network issue layout.
     * @param listener listen to retry button clicks.
     */
    public void show(final ViewGroup container, final RetryListener listener) {
        retryListener = listener;

        // Attaches to the container at once, so each show call adds another copy of the layout.
        View view = activity.getLayoutInflater().inflate(R.layout.progress_container_with_error, container, true);
        ButterKnife.bind(this, view);

        // Times out after 10 s with 1 s ticks; the timer receives this handler so it can update
        // the views.
        retryTimer = new NetworkTimeoutTimer(this, 10000L, 1000L).start();
    }

    /**
     * Resets the views and restarts the countdown timer.
     */
    public final void retry() {
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        message.setText("");
        // The earlier timer is replaced without being cancelled, so it can still fire.
        retryTimer = new NetworkTimeoutTimer(this, 10000L, 1000L).start();
    }

    /**
     * Hides the network issue layout.
     */
    public void hide() {
        noNetworkContainer.setVisibility(View.GONE);
        // Needs a prior show, otherwise retryTimer is null.
        retryTimer.cancel();
    }
}
