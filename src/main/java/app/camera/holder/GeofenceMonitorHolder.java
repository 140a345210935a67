package app.camera.holder;

import app.geofence.monitor.GeofenceMonitor;

/**
 * Takes the GeofenceMonitor that a geofence load has set up, so it can be told when the location
 * client connects (it registers the fences then).
 */
public interface GeofenceMonitorHolder {

    /**
     * Receives the monitor so it can register the fences once the location client connects.
     */
    void setGeofenceMonitor(GeofenceMonitor monitor);
}
