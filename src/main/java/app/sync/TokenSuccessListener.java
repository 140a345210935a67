package app.sync;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Keeps the push token Firebase Instance ID handed out on the profile and sends the profile.
 */
public class TokenSuccessListener implements OnSuccessListener<InstanceIdResult> {
    public final ActionDispatcher dispatcher;

    public TokenSuccessListener(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        // The token is stored before sendProfile so that the profile sent carries it.
        dispatcher.pushToken = result.getToken();
        dispatcher.sendProfile();
    }
}
