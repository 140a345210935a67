/*
 * Runs geofence add and remove work off the main thread. startAddRemoveWork enqueues a broadcast
 * intent as JobIntentService work. useComponent wraps the application's AppComponent in a
 * GeofenceFactoryImpl, and injectComponent pulls the GeofenceManager out of it. onHandleWork then
 * hands each intent to that manager. geofenceManager is assigned only in injectComponent, so
 * injection has to happen before any work is handled.
 */
package com.draratro.mobiletour.feature.geofence;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.geofence.GeofenceManager;
import app.geofence.inject.GeofenceFactory;
import app.geofence.inject.GeofenceFactoryImpl;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

/**
 * This IntentService handles the adding and removing of Geofences in a background thread.
 */
public class GeofenceAddRemoveIntentService extends CustomDaggerJobIntentService<GeofenceFactory>
{
    public GeofenceManager geofenceManager;

    @Override public void injectComponent(GeofenceFactory daggerComponent)
    {
        GeofenceFactoryImpl component = (GeofenceFactoryImpl) daggerComponent;
        // The factory's provider is cast to AppComponentImpl, so a provider of any other type
        // throws ClassCastException here.
        GeofenceManager manager = ((AppComponentImpl) component.provider).getScheduler();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        geofenceManager = manager;
        // The application is fetched only so that a null value fails fast; it is not stored
        // anywhere.
        Preconditions.checkNotNull(((AppComponentImpl) component.provider).getApplication(),
            "Cannot return null from a non-@Nullable component method");
    }

    @Override public void onHandleWork(Intent intent)
    {
        geofenceManager.handleAddRemoveIntent(intent);
    }

    @Override public GeofenceFactory useComponent()
    {
        // The cast fails unless the running Application is a MainApplication, and a null
        // AppComponent is rejected just below with a bare NullPointerException.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null)
        {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new GeofenceFactoryImpl(appComponent, null);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     * @param intent A broadcast intent sent from {@link GeofenceBroadcastReceiver#onReceive(Context, Intent)}
     */
    public static void startAddRemoveWork(Context context, Intent intent)
    {
        // JobIntentService needs the same job ID for every enqueue to one service class; 6000 is
        // this service's ID and differs from the 3000 and 3001 used by the transition and cooldown
        // services.
        JobIntentService.enqueueWork(context, GeofenceAddRemoveIntentService.class, 6000, intent);
    }
}
