/*
 * Links ConnectionListener events to a GeofenceRegistrar. init must run before any client
 * connects, because onClientConnected passes the stored geofence list and broadcast key to the
 * registrar that init creates. Each connection registers the whole list again. The monitoring flag
 * only gates stopMonitoring: startMonitoring sets it, and stopMonitoring removes all fences
 * through the registrar and then clears it. Registration itself happens on connect, whatever the
 * flag says.
 */
package app.geofence.monitor;

import android.content.Context;

import app.geofence.ConnectionCallback;

import ads.bridge.Logger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.GeofencingClient;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;

import java.util.List;

public class GeofenceMonitor implements ConnectionCallback, GeofenceListener {

    private static final String TAG = "c.a.a.l.k.i.a";

    /**
     * Set by startMonitoring; read and cleared only by stopMonitoring.
     */
    public boolean monitoring = false;

    // the registrar
    public GeofenceRegistrar registrar;

    // geofences registered once the client is connected
    public List<GeofenceData> geofences;

    // action and extra used for the geofence broadcast intent
    public String broadcastKey;

    // context used to register geofences
    public Context context;

    public GeofenceMonitor(final Context context) {
        this.context = context;
    }

    public void init(final List<GeofenceData> geofenceDataList, final String broadcastIntentKey, final GeofenceCallbacks callback) {
        Logger.debug(TAG, "init with broadcastIntentKey = " + broadcastIntentKey, new Object[0]);

        // Each init builds a new registrar with a new GeofencingClient, so the previous registrar
        // and its cached PendingIntent are dropped.
        this.registrar = new GeofenceRegistrar(new GeofencingClient(context), callback);
        this.geofences = geofenceDataList;
        this.broadcastKey = broadcastIntentKey;
    }

    public void stopMonitoring() {
        Logger.debug(TAG, "stopGeofenceMonitoring: isGeofenceMonitoring = " + monitoring, new Object[0]);
        if (monitoring) {
            // Requires init to have run first, since the registrar is created there.
            registrar.removeAllGeofences(context);
            monitoring = false;
        }
    }

    public void startMonitoring() {
        Logger.debug(TAG, "startGeofenceMonitoring: isGeofenceMonitoring = " + monitoring, new Object[0]);
        if (!monitoring)
            monitoring = true;
    }

    @Override
    public void onClientSuspended(GoogleApiClient mGoogleApiClient) {
        Logger.warn("a", "onConnectionSuspended: Google Client API Connection suspended");

    }

    @Override
    public void onClientConnected(GoogleApiClient mGoogleApiClient) {
        Logger.info("a", "onConnected", new Object[0]);
        // Requires init first; registrar, geofences and broadcastKey are all null until then.
        registrar.addGeofences(context, geofences, broadcastKey);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.warn(TAG, "onConnectionFailed: Google Client API Connection Failed, connectionResult = " + connectionResult.toString());
    }
}
