/*
 * Clears stored geofence cooldowns in a background job. startResetCooldownsWork enqueues the
 * intent, and useComponent wraps the AppComponent from getAppComponent in a ReceiverFactoryImpl.
 * injectComponent takes the GeofenceManager from that factory, and onHandleWork wipes the
 * manager's preferences.
 */
package com.draratro.mobiletour.feature.geofence;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.geofence.GeofenceManager;
import app.geofence.inject.ReceiverFactory;
import app.geofence.inject.ReceiverFactoryImpl;
import app.util.Preconditions;

import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

/**
 * This IntentService resets all Geofences' cooldowns set to SharedPreferences in a background thread.
 */
public class GeofenceResetCooldownsIntentService extends CustomDaggerJobIntentService<ReceiverFactory>
{
    public GeofenceManager geofenceManager;

    @Override public void injectComponent(ReceiverFactory daggerComponent)
    {
        // Same lookup as the add/remove service: the ReceiverFactoryImpl's provider must be an
        // AppComponentImpl or the cast throws.
        GeofenceManager manager = ((AppComponentImpl) ((ReceiverFactoryImpl) daggerComponent).provider).getScheduler();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        geofenceManager = manager;
    }

    /**
     * The intent's contents are ignored. clear() removes every key in the manager's
     * SharedPreferences, not just cooldown entries, and apply() persists the change
     * asynchronously.
     */
    @Override public void onHandleWork(Intent intent)
    {
        //Reset all geofence cooldowns
        geofenceManager.prefs.preferences.edit().clear().apply();
    }

    @Override public ReceiverFactory useComponent()
    {
        AppComponent appComponent = getAppComponent();
        if (appComponent == null)
        {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ReceiverFactoryImpl(appComponent, null);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void startResetCooldownsWork(Context context, Intent intent)
    {
        // Job ID 3001 must stay constant for this service class and differ from the 3000 and 6000
        // used by the other geofence services.
        JobIntentService.enqueueWork(context, GeofenceResetCooldownsIntentService.class, 3001, intent);
    }
}
