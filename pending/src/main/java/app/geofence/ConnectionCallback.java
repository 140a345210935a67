package app.geofence;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives connection events forwarded by ConnectionListener.
 */
public interface ConnectionCallback {

    void onClientConnected(c.i.b.d.f.h.c_2 mGoogleApiClient);

    void onClientSuspended(c.i.b.d.f.h.c_2 mGoogleApiClient);

    void onConnectionFailed(ConnectionResult connectionResult);

}
