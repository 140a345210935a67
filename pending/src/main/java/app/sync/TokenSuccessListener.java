package app.sync;

import ads.bridge.Logger;
import app.analytics.AppStateHelper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

/** Keeps the push token handed out at start and sends the user profile with it. */
public class TokenSuccessListener implements OnSuccessListener<InstanceIdResult> {

    public static final String TOKEN_KEY = "firebase_instance_token_key";

    public final ActionDispatcher dispatcher;

    public TokenSuccessListener(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess(InstanceIdResult result) {
        String token = result.getToken();
        Logger.debug("TokenSuccessListener", "Push token: %s", token);
        AppStateHelper.putString(TOKEN_KEY, token);
        dispatcher.sendProfile();
    }
}
