/*
 * Turns a connected GoogleApiClient into a stream of location fixes. Once the client connects,
 * onClientConnected builds a 5-second request and checks the device location settings. If they
 * pass, it requests fused updates with this object as the receiver, and onLocationChanged hands
 * each fix on to the LocationListener. Suspension and connection failure both become onError. The
 * activity and the listener are held only weakly, so any event that arrives after either has been
 * collected is dropped without notice. stopLocationUpdates needs the client stored by
 * onClientConnected.
 */
package app.maps.location;

import com.crashlytics.android.Crashlytics;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import app.analytics.AppStateHelper;
import app.geofence.ConnectionCallback;

import ads.bridge.Logger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Provides access to periodic location updates
 */
public class LocationUpdater implements ConnectionCallback, com.google.android.gms.location.LocationListener {

    private static final String TAG = "a";

    /**
     * Null until onClientConnected runs, which is why stopLocationUpdates checks it before
     * removing updates.
     */
    public GoogleApiClient apiClient;
    /**
     * Weak references keep this updater from holding the activity or listener alive. Each use
     * re-reads get() because the referent can vanish between calls.
     */
    public WeakReference<Activity> activityRef;
    public WeakReference<LocationListener> listenerRef;

    public LocationUpdater(Activity activity, LocationListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onClientConnected(final GoogleApiClient apiClient) {
        this.apiClient = apiClient;
        final LocationRequest locationRequest = new LocationRequest();
        // Both intervals are 5000 ms, so fixes are requested about every five seconds and never
        // delivered faster than that.
        locationRequest.setInterval( 5000 );
        locationRequest.setFastestInterval( 5000 );
        locationRequest.setPriority(100);
        ArrayList<LocationRequest> reqList = new ArrayList<>();
        reqList.add(locationRequest);

        // The settings check is asynchronous; updates start only from inside this callback, never
        // directly from onClientConnected.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(reqList).build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult settingsResult) {
                final Status status = settingsResult.getStatus();
                // Code 0 starts updates at once, code 6 may trigger the one-time resolution
                // prompt, and any other code leaves updates off.
                switch (status.getStatusCode()) {
                    case 0:
                        startLocationUpdates(apiClient, locationRequest);
                        break;
                    case 6:
                        final boolean turnOnLocationRequested = AppStateHelper.getBoolean("turn_on_location_requested_key", false);

                        // The stored flag defaults to false and is set before the prompt is tried.
                        // The user is therefore asked at most once, even when the activity is gone
                        // or the intent send fails.
                        if ( !turnOnLocationRequested ) {
                            AppStateHelper.setTurnOnLocationRequested( true  );
                            try {
                                // Ask the user once to turn on location
                                if (activityRef.get() != null) {
                                    // The outcome goes to the activity with request code 17. This
                                    // callback does not start updates after the prompt.
                                    status.startResolutionForResult(activityRef.get(), 17);
                                }
                            } catch (IntentSender.SendIntentException e) {
                                Logger.debug(TAG, "Location error " + e.getLocalizedMessage());
                                Crashlytics.logException(e);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starts receiving location updates.
     *
     * @param apiClient google api client
     * @param locationRequest location request
     */
    public final void startLocationUpdates(final GoogleApiClient apiClient, final LocationRequest locationRequest) {
        // On Android M and above, denied fine-location permission skips the request. If the
        // activity has been collected, the check is skipped and the request goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activityRef.get() != null &&
                activityRef.get().checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            Logger.warn(TAG, "Missing Location permission");
            return;
        }
        // Passing this object as the receiver routes every fix to onLocationChanged below. The
        // same object must be passed when removing updates.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    /**
     * Stops receiving location updates.
     */
    public void stopLocationUpdates() {
        // This is the same permission gate used when starting, so a denied permission returns
        // before the client is even looked at.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activityRef.get() != null &&
                activityRef.get().checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            Logger.warn(TAG, "Missing Location permission");
            return;
        }

        // Covers a stop before onClientConnected has run and a client that has since disconnected;
        // in both cases only an error is logged.
        if (apiClient == null || !apiClient.isConnected()) {
            Logger.error(TAG,
                    "Unable to stop receiving location updates because google api " +
                            "client is not connected");
            return;
        }

        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    /**
     * Hands each fix from the fused location provider on to the listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        // A listener that has already been collected simply drops the fix.
        if (listenerRef.get() != null) {
            listenerRef.get().onLocationChanged(location);
        }
    }

    /**
     * Suspension is reported to the listener as the same onError used for connection failure, so
     * the listener cannot tell the two apart.
     */
    @Override
    public void onClientSuspended(GoogleApiClient apiClient) {
        if (listenerRef.get() != null) {
            listenerRef.get().onError();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (listenerRef.get() != null) {
            listenerRef.get().onError();
        }
    }
}
