/*
 * A countdown that drives the network-issues views held by a NetworkIssuesHandler. While running,
 * it logs whole seconds left and, once 8000 ms or less remain, shows the slow-internet text. When
 * it finishes, it hides the progress bar, shows the no-internet text and reveals the retry button.
 */
package app.network.timer;

import android.os.CountDownTimer;
import android.view.View;

import ads.bridge.Logger;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.psatour.R;

public class NetworkTimeoutTimer extends CountDownTimer {

    public final NetworkIssuesHandler issuesHandler;

    public NetworkTimeoutTimer(NetworkIssuesHandler issuesHandler,
                               long timer, long interval) {
        // Both the total time and the tick interval are in milliseconds, as CountDownTimer
        // expects.
        super(timer, interval);
        this.issuesHandler = issuesHandler;
    }

    @Override
    public void onFinish() {
        // this function will be called when the timer has finished
        issuesHandler.progressBar.setVisibility(View.INVISIBLE);
        issuesHandler.message.setText(R.string.no_internet);
        issuesHandler.retryButton.setVisibility(View.VISIBLE);
        Logger.debug("NetworkIssuesHandler", "timer is done", new Object[0]);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished    The amount of time until finished.
        Logger.debug("NetworkIssuesHandler", "timer is ticking ".concat(String.valueOf(millisUntilFinished / 1000)), new Object[0]);
        // Example: 8500 ms left logs 8 and keeps the current text, while 8000 ms or less switches
        // it. The same text is set again on every later tick.
        if (millisUntilFinished <= 8000L) {
            issuesHandler.message.setText(R.string.internet_slow);
        }
    }
}
