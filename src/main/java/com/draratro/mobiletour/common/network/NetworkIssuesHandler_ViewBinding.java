/*
 * Binds the network error layout's container, progress bar, message and retry button into
 * NetworkIssuesHandler, and wires a debounced click on the retry button. The binding runs from
 * show(), which sets retryListener before binding.
 */
package com.draratro.mobiletour.common.network;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class NetworkIssuesHandler_ViewBinding implements Unbinder {
    public NetworkIssuesHandler_ViewBinding(NetworkIssuesHandler target, View source) {
        target.noNetworkContainer = Utils.findRequiredViewAsType(source, R.id.network_container, "field 'noNetworkContainer'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.network_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.network_message, "field 'message'", TextView.class);

        View retryButtonView = Utils.findRequiredView(source, R.id.retry_network_button, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(retryButtonView, R.id.retry_network_button, "field 'retryButton'", Button.class);
        // Each click first resets the views and restarts the timeout timer through retry(), then
        // notifies the listener. retryListener is non-null only when the layout was bound via
        // show() with a non-null listener.
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.retry();
                target.retryListener.onRetry();
            }
        });
    }

    /**
     * Nothing is cleared, so the handler keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
