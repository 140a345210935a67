/*
 * Rebuilds the manager's geofence state from freshly loaded CMS data. It empties the grouped,
 * active and registered collections, refills the active list with the hardcoded fences plus the
 * CMS fences when the data is valid, then restarts monitoring over that list. GeofenceLoadCallback
 * runs it through AsyncTask.execute, off the calling thread.
 */
package app.geofence;

import app.camera.holder.GeofenceMonitorHolder;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceListInfo;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;

import java.util.List;

public class GeofenceLoadTask implements Runnable {
	public final GeofenceLoadCallback receiver;
	public final GeofenceListInfo info;

	public GeofenceLoadTask(GeofenceLoadCallback receiver, GeofenceListInfo info) {
		this.receiver = receiver;
		this.info = info;
	}

	@Override
	public void run() {
		receiver.manager.groupedGeofences.clear();
		receiver.manager.activeGeofences.clear();
		receiver.manager.registeredGeofences.clear();
		// Hardcoded fences are added first, so they stay active even when the CMS data is invalid.
		receiver.manager.activeGeofences.addAll(receiver.manager.hardcodedGeofences);

		if (info.isValid()) {
			receiver.manager.activeGeofences.addAll(info.getGeofences());
		} else {
			Logger.error("c.a.a.l.k.d",
					"Unable to load geofence from cms: invalid data! Are there hardcoded data: " + !receiver.manager.hardcodedGeofences.isEmpty(),
					new Object[0]);
		}

		if (receiver.manager.activeGeofences != null && !receiver.manager.activeGeofences.isEmpty()) {
			receiver.manager.geofenceClient.stopMonitoring(); //ensures to stop monitoring fences
			receiver.manager.registeredGeofences.addAll(receiver.manager.activeGeofences);

			// Runs after registeredGeofences is filled, so fences it prunes for a later start or a
			// past end stay registered and their alarms pass the registered check in
			// handleAddRemoveIntent.
			receiver.manager.scheduleBoundaries(receiver.manager.activeGeofences);
			List<GeofenceData> geofenceData = receiver.manager.toGeofenceData(receiver.manager.activeGeofences);
			receiver.manager.geofenceClient.init(geofenceData, "geofence_broadcast_intent", receiver.manager);
			receiver.manager.geofenceClient.startMonitoring();

			if (receiver.manager.application instanceof GeofenceMonitorHolder) {
				((GeofenceMonitorHolder) receiver.manager.application).setGeofenceMonitor(receiver.manager.geofenceClient);
			}
		}
	}
}
