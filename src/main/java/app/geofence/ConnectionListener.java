/*
 * Builds a Google API client for the location services API, registers itself as both connection
 * and failure listener, and passes each client event on to a shared set of ConnectionCallback
 * subscribers. The constructor only builds the client, and no event arrives until client.connect()
 * is called. A successful connection resets the retry counter to zero. On failure the subscribers
 * are told first. A fixed set of error codes then schedules a delayed reconnect through retryTask,
 * up to three times. Other codes that Google Play services reports as user resolvable are
 * broadcast together with the error code.
 */
package app.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ads.bridge.Logger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;


import java.util.Objects;
import java.util.Set;

public class ConnectionListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "c.a.a.l.k.e";

    /**
     * Action of the broadcast sent for user resolvable errors; receivers must filter on this exact
     * string.
     */
    private static final String USER_RESOLVABLE_ERROR_KEY = "user_resolvable_error_key";

    /**
     * Extra under which the int error code travels in that broadcast.
     */
    private static final String USER_RESOLVABLE_ERROR_CODE_KEY = "user_resolvable_error_code";

    // time to wait between retries.
    private static final int RETRY_DELAY = 30000;

    // max number of retries
    private static final int MAX_RETRIES = 3;

    // number of retry attemps
    public int retryCount = 0;

    /**
     * Used to build the client and to send the resolvable-error broadcast.
     */
    public Context context;

    // callbacks notified of connection events
    public Set<ConnectionCallback> listeners;

    // API client this listener is registered with
    public GoogleApiClient client;

    public ConnectionListener(Context context, final Set<ConnectionCallback> listeners) {
        this.context = context;
        this.listeners = listeners;
        
        // register this as both connection and connection-failed listener
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.context);
        Objects.requireNonNull(this, "Listener must not be null");
        builder.addConnectionCallbacks(this);
        Objects.requireNonNull(this, "Listener must not be null");
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        client = builder.build();
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // A successful connection clears the retry budget, so a later failure gets a fresh three
        // attempts.
        retryCount = 0;

        for (final ConnectionCallback listener : listeners)
            listener.onClientConnected(client);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        // Subscribers are notified of every failure, including ones that are then retried.
        for (final ConnectionCallback listener : listeners)
            listener.onConnectionFailed(connectionResult);

        final int errorCode = connectionResult.getErrorCode();
        switch (errorCode) {
            // these error codes are retried after a delay
            case 7:
            case 14:
            case 16:
            case 13:
            case 8:
            case 15:
            case 18:
                Logger.info(TAG, "Retrying on handleOnConnectionFailed, errorCode = " + errorCode, new Object[0]);

                // retryCount counts scheduled retries. With MAX_RETRIES 3, consecutive failures
                // one to three each schedule a reconnect 30 seconds later, and the fourth only
                // logs. Only onConnected resets the counter.
                if (retryCount < MAX_RETRIES) {
                    // new Handler() binds to the calling thread's Looper, so the delayed reconnect
                    // runs on the thread that delivered this callback.
                    final Handler handler = new Handler();
                    handler.postDelayed(retryTask, RETRY_DELAY);
                    retryCount++;
                } else {
                    Logger.error(TAG, "Could not connect, error code = " + errorCode, new Object[0]);
                }
                break;
            default:
                // Codes outside the retry list are acted on only when Google Play services reports
                // them as user resolvable; any other code ends here after the subscribers were
                // told.
                if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                    Logger.warn(TAG, "User resolvable error, send intent to display dialog with errorCode");
                    final Intent broadcastIntent = new Intent(USER_RESOLVABLE_ERROR_KEY);
                    broadcastIntent.putExtra(USER_RESOLVABLE_ERROR_CODE_KEY, errorCode);
                    context.sendBroadcast(broadcastIntent);
                }
                break;
        }
    }

    /**
     * Shared by every scheduled retry; it reconnects the same client instance built in the
     * constructor.
     */
    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            client.connect();
        }
    };

    @Override
    public void onConnectionSuspended(int i) {
        // The suspension cause i is not passed on; subscribers only receive the client.
        for (final ConnectionCallback listener : listeners)
            listener.onClientSuspended(client);
    }

}
