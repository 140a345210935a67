package app.tour.main.client.hosts;

import app.geofence.ConnectionCallback;

/** What the application offers to the geofence code: the shared Play services client's connection. */
public interface GeofenceHost {
    void addConnectionCallback(ConnectionCallback connectionCallback);

    void removeConnectionCallback(ConnectionCallback connectionCallback);

    void connectGeofenceClient();
}
