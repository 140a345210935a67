/*
 * Turns geofence transition broadcasts into calls on GeofenceManager inside a background job.
 * startTransitionWork enqueues the broadcast intent. onHandleWork rebuilds a GeofencingEvent by
 * hand from the intent's extras. When the event carries an error code it logs a mapped message;
 * otherwise it calls handleTransition once per triggering geofence, with the transition named
 * ENTER, EXIT or DWELL. useComponent and injectComponent supply the GeofenceManager that
 * onHandleWork depends on.
 */
package com.draratro.mobiletour.feature.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.geofence.GeofenceManager;
import app.geofence.inject.ServiceFactory;
import app.geofence.inject.ServiceFactoryImpl;
import app.geofence.monitor.GeofenceMessage;
import app.util.Preconditions;
import ads.bridge.Logger;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import com.google.android.gms.internal.location.zzbh;
import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * This IntentService handles Geofence transitions intents in a background thread.
 */
public class GeofenceTransitionIntentService extends CustomDaggerJobIntentService<ServiceFactory>
{
    public static final String logTag = GeofenceTransitionIntentService.class.getSimpleName();

    public GeofenceManager geofenceManager;

    @Override public void injectComponent(ServiceFactory daggerComponent)
    {
        // The ServiceFactoryImpl's provider must be an AppComponentImpl; a null manager throws
        // with the given message instead of being stored.
        GeofenceManager manager = ((AppComponentImpl) ((ServiceFactoryImpl) daggerComponent).provider).getScheduler();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        geofenceManager = manager;
    }

    /**
     * Reads the geofencing event from the intent, logs reported errors and passes every <br>
     * triggered geofence with its transition type to the {@link GeofenceManager}.
     */
    @Override
    public void onHandleWork(Intent intent)
    {
        // Build the geofencing event from the intent extras.
        ArrayList<Geofence> geofenceList = null;
        // Stays null only when the intent is null, which routes control to the final error log.
        GeofencingEvent geofenceEvent = null;
        if (intent != null)
        {
            // -1 means no error: it is the default when the extra is absent, and the value the
            // later branch treats as success.
            int errorCode = intent.getIntExtra("gms_error_code", -1);
            int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
            // Any value other than 1, 2 or 4 is collapsed to -1. For example, a transition of 3
            // becomes -1, and the interest check below then skips it.
            if (transition == -1 || transition != 1 && transition != 2 && transition != 4)
            {
                transition = -1;
            }
            // If the extra is absent, geofenceList stays null and is passed to the event as null.
            ArrayList serializedGeofences =
                (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            if (serializedGeofences != null)
            {
                geofenceList = new ArrayList<>(serializedGeofences.size());
                int size = serializedGeofences.size();
                int i = 0;
                while (i < size)
                {
                    Object serializedGeofence = serializedGeofences.get(i);
                    i++;
                    // Each element is cast to byte[], so an element of another type throws
                    // ClassCastException; the value returned by zzbh.zza is appended in list
                    // order.
                    geofenceList.add(zzbh.zza((byte[]) serializedGeofence));
                }
            }
            // May be null when the extra is missing; it is stored in the event but not read again
            // in this method.
            Location triggeringLocation =
                (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            geofenceEvent = new GeofencingEvent(errorCode, transition, geofenceList, triggeringLocation);
        }
        if (geofenceEvent != null)
        {
            // Report an error of the geofencing service.
            if (geofenceEvent.getErrorCode() != -1)
            {
                // Only -1 counts as no error, so code 0 also lands here and its "connected" text
                // is logged at error level.
                int errorCode = geofenceEvent.getErrorCode();
                GeofenceMessage fenceMessage;
                // Codes 1000, 1001 and 1002 get specific text; any other code, such as 13, falls
                // to the default message.
                switch (errorCode)
                {
                    case 0:
                        fenceMessage = new GeofenceMessage(errorCode, "Geofence service connected!");
                        break;
                    case 1000:
                        fenceMessage = new GeofenceMessage(errorCode, "Geofence service is not available now");
                        break;
                    case 1001:
                        fenceMessage = new GeofenceMessage(errorCode,
                            "Your app has registered too many geofences (limit is 100)");
                        break;
                    case 1002:
                        fenceMessage = new GeofenceMessage(errorCode,
                            "You have provided too many PendingIntents to the addGeofences() call (limit is 5)");
                        break;
                    default:
                        fenceMessage = new GeofenceMessage(errorCode,
                            "Unknown error: the Geofence service is not available now");
                }
                Logger.error(logTag, fenceMessage.toString(), new Object[0]);
            }
            else
            {
                // Get the transition type.
                int geofenceTransition = geofenceEvent.getGeofenceTransition();
                // The broadcast key in this log line is a fixed literal, not a value read from the
                // intent.
                Logger.debug(logTag, "geofenceTransition=" + geofenceTransition + ", broadcastKey = com.draratro.mobiletour",
                    new Object[0]);

                // Test that the reported transition was of interest.
                if (geofenceTransition == 1
                    || geofenceTransition == 4
                    || geofenceTransition == 2)
                {
                    // Get the geofences that were triggered. A single event can trigger multiple geofences.
                    List<Geofence> triggeredGeofences = geofenceEvent.getTriggeringGeofences();

                    String transitionTypeString;
                    // Maps the numeric transition to the label given to GeofenceManager; for
                    // example, 2 reaches handleTransition as "EXIT".
                    switch (geofenceTransition)
                    {
                        case 1:
                            transitionTypeString = "ENTER";
                            break;
                        case 2:
                            transitionTypeString = "EXIT";
                            break;
                        case 4:
                            transitionTypeString = "DWELL";
                            break;
                        default:
                            transitionTypeString = "Unknown Transition";
                    }

                    // Each triggering geofence gets its own handleTransition call with the same
                    // label, in list order, keyed by its request ID.
                    for (Geofence geofence : triggeredGeofences)
                    {
                        Logger.debug(logTag, "Found geofence event : " + transitionTypeString + "! ID = " +
                            geofence.getRequestId() + ", broadcastKey = " + "com.draratro.mobiletour", new Object[0]);

                        geofenceManager.handleTransition(transitionTypeString, geofence.getRequestId());
                    }
                }
            }
        }
        else
        {
            // Reached only when the intent itself was null.
            Logger.error(logTag, "Geofence Event was Null!", new Object[0]);
        }
    }

    @Override
    public ServiceFactory useComponent() {
        // getAppComponent is inherited; a null result aborts with a bare NullPointerException
        // before any factory is built.
        AppComponent appComponent = getAppComponent();
        if (appComponent == null)
        {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ServiceFactoryImpl(appComponent, null);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     * @param intent A broadcast intent sent from {@link GeofenceBroadcastReceiver#onReceive(Context, Intent)}
     */
    public static void startTransitionWork(Context context, Intent intent)
    {
        // Job ID 3000 must stay the same for every enqueue to this service class and differ from
        // the other geofence services' IDs.
        JobIntentService.enqueueWork(context, GeofenceTransitionIntentService.class, 3000, intent);
    }
}
