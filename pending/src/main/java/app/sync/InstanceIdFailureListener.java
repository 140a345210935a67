package app.sync;

import ads.bridge.Logger;
import app.crash.CrashReporter;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs and reports a failed push token request; the profile is sent again with the next token. */
public class InstanceIdFailureListener implements OnFailureListener {

    public final ActionDispatcher dispatcher;

    public InstanceIdFailureListener(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.error("InstanceIdFailureListener", "Could not get the push token: %s", String.valueOf(e));
        CrashReporter.logException(e);
    }
}
