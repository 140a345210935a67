/*
 * Keeps the app's geofence state and reacts to fence events. activeGeofences holds the fences in
 * effect, registeredGeofences those loaded in the last refresh, and groupedGeofences the entered
 * fences of each group. handleTransition turns enter and exit events into notifications, with a
 * per-fence, per-transition cool-down stored through GeofencePrefs. scheduleBoundaries sets alarms
 * for dated fences, and those alarms come back through handleAddRemoveIntent to add or remove
 * single fences from the monitor.
 */
package app.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.event.GeofenceStatusEvent;
import app.analytics2.EventTracker;
import app.geofence.monitor.GeofenceCallbacks;
import app.geofence.monitor.GeofenceMonitor;
import app.geofence.notify.NotificationHandler;
import app.geofence.notify.NotificationHandlerFactory;
import app.remoteconfig.listener.Restartable;

import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.GeofenceNotificationInfo;
import com.draratro.mobiletour.feature.geofence.GeofenceBroadcastReceiver;
import com.draratro.mobiletour.feature.geofence.lib.GeofenceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceManager implements GeofenceCallbacks {

    public Context context;
    public EventTracker eventBus;

    public Restartable cmsFeatureLoader;
    public NotificationHandlerFactory notifier;
    /**
     * Group key to the fences of that group currently entered; a group notifies on entry only for
     * its first fence and on exit only when its list empties.
     */
    public Map<String, List<GeofenceNotificationInfo>> groupedGeofences = new HashMap<>();
    /**
     * Fences currently considered live; handleTransition looks ids up here, and alarm-driven adds
     * and removes change it.
     */
    public List<GeofenceNotificationInfo> activeGeofences = new ArrayList<>();
    /**
     * All fences from the last load, filled before scheduleBoundaries prunes activeGeofences;
     * alarms for fences missing here are ignored.
     */
    public List<GeofenceNotificationInfo> registeredGeofences = new ArrayList<>();
    public List<GeofenceNotificationInfo> hardcodedGeofences;
    /**
     * Request code for the next alarm's PendingIntent, starting at 1 and raised after each alarm
     * is set.
     */
    public int requestCode = 1;
    public GeofencePrefs prefs;
    public GeofenceMonitor geofenceClient;
    public MainApplication application;

    /**
     * Only stores its arguments; the fence lists stay empty until a load task or the CMS error
     * path fills them.
     */
    public GeofenceManager(Context context, MainApplication application, EventTracker eventBus, Restartable cmsFeatureLoader, NotificationHandlerFactory
            notifier, GeofencePrefs prefs, GeofenceMonitor client, List<GeofenceNotificationInfo> hardcodedData) {
        hardcodedGeofences = hardcodedData;
        geofenceClient = client;
        this.application = application;
        this.cmsFeatureLoader = cmsFeatureLoader;
        this.prefs = prefs;
        this.notifier = notifier;
        this.eventBus = eventBus;
        this.context = context;
    }

    /**
     * Applies an ENTER or EXIT event for the fence with this id: finds it in activeGeofences,
     * skips it while that fence and transition is cooling down, updates the group bookkeeping,
     * fires notifications and records the time.
     */
    public void handleTransition(String transition, String id) {
        Logger.debug("c.a.a.l.k.d", "geofenceReceiver enterExitOrDwell=" + transition + ", " +
                "geofenceId=" + id, new Object[0]);

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(transition)) {
            GeofenceNotificationInfo geofence = null;
            // Linear search by unique id; a fence removed by an alarm or pruned by
            // scheduleBoundaries is not found, so its event is dropped.
            for (GeofenceNotificationInfo info : activeGeofences) {
                if (info.getUniqueId().equals(id)) {
                    geofence = info;
                    break;
                }
            }

            if (geofence == null) {
                Logger.warn("c.a.a.l.k.d", "Enter Geofence: " + id + " was not found in geofence list!");
                return;
            }

            GeofencePrefs prefs = this.prefs;
            // The key is built per fence and transition, so ENTER and EXIT cool down separately; 0
            // means no timestamp was ever stored.
            long lastNotified = prefs.preferences.getLong(prefs.notifyKey(id, transition), 0L);
            boolean neverNotified = 0L == lastNotified;
            // the same transition is handled again only after 12 hours
            boolean cooledDown = prefs.clock.now() - lastNotified > 43200000;
            // 43200000 ms is 12 × 60 × 60 × 1000; an ENTER handled at time T is skipped until now
            // passes T + 43200000.
            if (neverNotified || cooledDown) {
                if ("ENTER".equalsIgnoreCase(transition)) {
                    Logger.debug("c.a.a.l.k.d", "Enter Geofence: " + geofence.getUniqueId() + " data: " + geofence, new Object[0]);
                    NotificationHandler enterNotificationHandler = notifier.createEnteredHandler(geofence);
                    String key = geofence.getGroupKey();
                    // A null or empty group key marks an ungrouped fence: it notifies on every
                    // enter and replaces whatever list sat under that key.
                    if (TextUtils.isEmpty(key)) {
                        groupedGeofences.put(key, Collections.singletonList(geofence));
                        enterNotificationHandler.process();
                    } else if (groupedGeofences.containsKey(key)) {
                        List<GeofenceNotificationInfo> list = groupedGeofences.get(key);
                        list.add(geofence);
                        groupedGeofences.put(key, list);
                    } else {
                        List<GeofenceNotificationInfo> infos = new ArrayList<>();
                        infos.add(geofence);
                        groupedGeofences.put(key, infos);
                        enterNotificationHandler.process();
                    }
                } else if ("EXIT".equalsIgnoreCase(transition)) {
                    String uid = geofence.getUniqueId();
                    Logger.debug("c.a.a.l.k.d", "Exit Geofence: " + uid + " data: " + geofence, new Object[0]);
                    NotificationHandler exitNotificationHandler = notifier.createExitHandler(geofence);
                    String key = geofence.getGroupKey();
                    // Ungrouped fence: drops that key's entry and notifies on every exit.
                    if (TextUtils.isEmpty(key)) {
                        groupedGeofences.remove(key);
                        exitNotificationHandler.process();
                    } else {
                        // For a group, the exit notification fires only when the last entered
                        // fence leaves; with [A, B], exiting A leaves [B] silently and exiting B
                        // empties it and notifies.
                        List<GeofenceNotificationInfo> list = groupedGeofences.get(key);
                        if (list == null) {
                            Logger.warn("c.a.a.l.k.d", "Received a onExit geofence without " +
                                    "entering one!");
                        } else {
                            list.remove(geofence);
                            if (list.isEmpty()) {
                                groupedGeofences.remove(key);
                                Logger.debug("c.a.a.l.k.d", "Group: " + key + " exited", new Object[0]);
                                exitNotificationHandler.process();
                            } else {
                                groupedGeofences.put(key, list);
                            }
                        }
                    }
                }

                // remember when this transition of the geofence was handled
                String notifyKey = prefs.notifyKey(id, transition);
                // Saved even for transitions other than ENTER or EXIT, and when a group event was
                // absorbed without notifying, so those also start the cool-down.
                prefs.preferences.edit().putLong(notifyKey, prefs.clock.now()).apply();
            } else {
                // Is in cool down period...
                Logger.warn("c.a.a.l.k.d", "Geofence: " + id + " transition: " + transition + " already been detected before! In cool down " +
                        "state.");
            }
        } else {
            // Error with receiving the geofence...
            Logger.warn("c.a.a.l.k.d", "Geofence id or enterExitOrDwell was null/empty");
        }
    }

    @Override
    public void onConnected() {
        Logger.debug("d", "Geofence Connected Successfully", new Object[0]);
    }

    /**
     * Sets alarms for each fence's start and end dates and removes from the given list every fence
     * that starts later or whose end has passed, leaving only fences live now. A fence starting
     * later with a future end gets two alarms, one to add it and one to remove it.
     */
    public final void scheduleBoundaries(List<GeofenceNotificationInfo> notificationInfos) {
        List<GeofenceNotificationInfo> toremove = new ArrayList<>();
        Date currentDate = new Date();
        for (GeofenceNotificationInfo notificationInfo : notificationInfos) {
            GeofenceInfo info = notificationInfo.getGeofence();
            Date startDate = info.getStartDate();
            Date endDate = info.getEndDate();

            // A start strictly after now defers the fence: an add alarm is set and the fence is
            // left out of monitoring until then.
            if (startDate != null && currentDate.before(startDate)) {
                Logger.debug("c.a.a.l.k.d", "Geofence: " + notificationInfo.getUniqueId() + " is in the " +
                        "future, will start: " + startDate, new Object[0]);
                scheduleAlarm(startDate.getTime(), notificationInfo, true);
                toremove.add(notificationInfo);
            }

            if (endDate != null) {
                // Date.before is false on equality, so a fence ending exactly now takes the
                // removal branch.
                if (currentDate.before(endDate)) {
                    Logger.debug("c.a.a.l.k.d", "Geofence: " + notificationInfo.getUniqueId() + " has a " +
                            "end date, will end: " + endDate, new Object[0]);
                    scheduleAlarm(endDate.getTime(), notificationInfo, false);
                } else {
                    Logger.debug("c.a.a.l.k.d", "Geofence: " + notificationInfo.getUniqueId() + " end date " +
                            "already passed, removing...", new Object[0]);
                    toremove.add(notificationInfo);
                }
            }
        }
        notificationInfos.removeAll(toremove); //need to remove outside of iterator
    }

    @Override
    public void onConnectionFailed(Exception e) {
        Logger.debug(getTag(), "Geofence Connection Failed: " + e, new Object[0]);
        // Also sends the failure to the event tracker as a GeofenceStatusEvent.
        eventBus.trackEvent(new GeofenceStatusEvent(e));
    }

    @Override
    public void onConnectionCancelled() {
        Logger.debug(getTag(), "Geofence Cancelled", new Object[0]);
    }

    /**
     * Handles an alarm broadcast set by scheduleAlarm. It reads the fence and the add/remove flag
     * from the extras and ignores fences no longer in registeredGeofences. Otherwise it adds the
     * fence to, or removes it from, both the monitor's registrar and activeGeofences.
     */
    public void handleAddRemoveIntent(Intent payload) {
        GeofenceNotificationInfo info = (GeofenceNotificationInfo) payload.getSerializableExtra("geofence_notification");
        // A missing flag defaults to true, meaning add.
        boolean shouldAdd = payload.getBooleanExtra("geofence_should_add", true);
        Logger.debug(getTag(), "addRemoveGeofenceReceiver shouldAdd=" + shouldAdd + ", geofence =" + info, new Object[0]);

        if (info != null && info.isValid()) {
            // Need to ensure it exists in our collection
            String idToUse = info.getUniqueId();
            // validate that the geofence has not been deactivated in the meantime
            boolean found = false;
            // A reload clears and refills registeredGeofences, so leftover alarms for fences
            // dropped from the data find no match here.
            for (GeofenceNotificationInfo geofenceNotificationInfo : registeredGeofences) {
                if (geofenceNotificationInfo.getUniqueId().equals(idToUse)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                Logger.warn(getTag(), "Geofence was no longer valid");
                return; // no need to do anything, it was deactivated in the meantime
            }

            if (shouldAdd) {
                GeofenceMonitor monitor = geofenceClient;
                GeofenceData geofenceData = info.getGeofenceData();
                // Adds the fence straight to the registrar, without restarting monitoring.
                monitor.registrar.addGeofence(monitor.context, geofenceData, monitor.broadcastKey);
                activeGeofences.add(info);
            } else {
                // The registrar is told by id, while activeGeofences drops the fence by object.
                geofenceClient.registrar.removeGeofencesById(Collections.singletonList(idToUse));
                activeGeofences.remove(info);
            }
        } else {
            Logger.warn(getTag(), "Geofence was null/invalid");
        }
    }

    /**
     * Schedules an alarm that adds or removes the geofence at the given time
     *
     * @param dateToSchedule the time to schedule the alarm at
     */
    public final void scheduleAlarm(long dateToSchedule, GeofenceNotificationInfo notificationInfo, boolean isStart) {
        Intent notificationIntent = new Intent(context, GeofenceBroadcastReceiver.class);
        notificationIntent.setAction("add_remove_geofence_broadcast_intent");
        notificationIntent.putExtra("geofence_notification", notificationInfo);
        notificationIntent.putExtra("geofence_should_add", isStart);
        // Each alarm needs its own request code: these intents differ only in extras, so with a
        // shared code FLAG_UPDATE_CURRENT would overwrite the earlier alarm's fence.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC uses wall-clock time and does not wake the device; a sleeping device gets the
            // broadcast when it next wakes.
            alarmManager.set(AlarmManager.RTC, dateToSchedule, pendingIntent);
            // Raised only after a successful set, so a missing AlarmManager leaves the code for
            // the next alarm.
            requestCode++;
        } else {
            Logger.error(getTag(), "Alarm Manager was Null!", new Object[0]);
        }
    }

    /**
     * Maps each fence to its GeofenceData in list order; an empty list gives an empty list.
     */
    public final List<GeofenceData> toGeofenceData(List<GeofenceNotificationInfo> geofences) {
        List<GeofenceData> datas = new ArrayList<>();
        for (GeofenceNotificationInfo geofence : geofences) {
            datas.add(geofence.getGeofenceData());
        }

        return datas;
    }

    /**
     * Fixed log tag shared by this class and GeofenceLoadCallback.
     */
    public static String getTag() {
        return "d";
    }
}
