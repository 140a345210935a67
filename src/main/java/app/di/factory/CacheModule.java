/*
 * Creates a ConnectionListener from the application context and gives each one its own new empty
 * HashSet.
 */
package app.di.factory;

import app.geofence.ConnectionListener;

import com.draratro.mobiletour.application.MainApplication;

import java.util.HashSet;

public class CacheModule {

    public ConnectionListener provideCache(MainApplication app) {
        return new ConnectionListener(app.getApplicationContext(), new HashSet<>());
    }

}
