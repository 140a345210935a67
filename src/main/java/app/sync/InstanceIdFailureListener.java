package app.sync;

import com.google.android.gms.tasks.OnFailureListener;

import ads.bridge.Logger;
import app.crash.CrashReporter;

/**
 * Logs and reports a failed push token request; the profile keeps its previous token.
 */
public class InstanceIdFailureListener implements OnFailureListener {
    public final ActionDispatcher dispatcher;

    public InstanceIdFailureListener(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs and reports. Nothing is retried, pushToken keeps its value and no profile is
        // sent.
        Logger.warn(ActionDispatcher.Companion.getLogTag(), "Push token request failed: " + e);
        CrashReporter.logException(e);
    }
}
