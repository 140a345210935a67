package com.draratro.mobiletour.feature.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.bridge.Logger;

/**
 * This class is the "go-between" for the Services that handle Geofence enqueueable work.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver
{
    public static final String logTag = GeofenceBroadcastReceiver.class.getSimpleName();

    /**
     * @param context app context
     * @param intent Contains action type and what data to give to the corresponding background Service.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.debug(logTag, "GeofenceBroadcastReceiver onReceive", new Object[0]);
        // Intents without extras are rejected before the action is read, so even a known action is
        // dropped when it carries no extras.
        if(intent.getExtras() != null)
        {
            String intentAction = intent.getAction();
            //Given a Geofence Transition happened, handle it in the background
            if ("geofence_broadcast_intent".equals(intentAction))
            {
                // The whole intent, extras included, becomes the work item of the transition
                // service.
                GeofenceTransitionIntentService.startTransitionWork(context, intent);
            }
            //Given that a Location refresh or Geofence retry signaled, handle it in the background
            else if ("add_remove_geofence_broadcast_intent".equals(intentAction))
            {
                GeofenceAddRemoveIntentService.startAddRemoveWork(context, intent);
            }
            //Given we don't know what this broadcast wants us to do, report an error
            else if (intentAction == null)
            {
                // Reached only for a null action. A non-null action matching neither string falls
                // through, and nothing is enqueued for it.
                Logger.error(logTag, "action was null", new Object[0]);
            }
        }
        else
        {
            Logger.error(logTag, "Geofence Broadcast Extras were Null!", new Object[0]);
        }
    }
}
