/*
 * Callback contract through which ConnectionListener passes a Google API client's connect, suspend
 * and failure events on to its subscribers.
 */
package app.geofence;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionCallback {

    void onClientConnected(GoogleApiClient mGoogleApiClient);

    void onClientSuspended(GoogleApiClient mGoogleApiClient);

    void onConnectionFailed(ConnectionResult connectionResult);

}
