package app.geofence;

import android.os.AsyncTask;

import app.camera.holder.GeofenceMonitorHolder;
import app.remoteconfig.listener.DataCallback;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceListInfo;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;

import java.util.List;

/**
 * Receives CMS geofence data and hands it to GeofenceLoadTask.
 */
public class GeofenceLoadCallback implements DataCallback {

	public final GeofenceManager manager;

	public GeofenceLoadCallback(GeofenceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDataReady(Object data) {
		// The data is expected to be a GeofenceListInfo; any other type throws ClassCastException.
		GeofenceListInfo info = (GeofenceListInfo) data;

		// Update the manager off the calling thread
		AsyncTask.execute(new GeofenceLoadTask(this, info));
	}

	@Override
	public void onError() {
		// we were unable to load the geofence data from cms.
		Logger.error(GeofenceManager.getTag(), "Unable to get cms geofence feature! It's missing!", new Object[0]);

		// Take only the harcoded data, and then try to load that
		manager.activeGeofences.addAll(manager.hardcodedGeofences);
		// Falls back to hardcoded fences only, and monitors them if any exist.
		if (manager.activeGeofences != null && !manager.activeGeofences.isEmpty()) {
			Logger.debug("c.a.a.l.k.d", "Hardcoded Geofences are present though, loading those", new Object[0]);
			// As in the load task, registeredGeofences is filled before scheduling.
			manager.registeredGeofences.addAll(manager.activeGeofences);
			manager.scheduleBoundaries(manager.activeGeofences);
			List<GeofenceData> geofenceData = manager.toGeofenceData(manager.activeGeofences);
			manager.geofenceClient.init(geofenceData, "geofence_broadcast_intent", manager);
			manager.geofenceClient.startMonitoring();

			if (manager.application instanceof GeofenceMonitorHolder) {
				((GeofenceMonitorHolder) manager.application).setGeofenceMonitor(manager.geofenceClient);
			}
		}
	}
}
