/*
 * Handles queued network-change intents in the background by passing each one to a
 * WifiStateHandler. useComponent builds a child component on top of the application's component,
 * and injectComponent takes the handler from that parent's provider, so MainApplication must have
 * built its component first.
 */
package com.draratro.mobiletour.application;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.tour.client.WifiStateHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.camera.engine.ChildComponent;
import app.camera.engine.ChildComponentImpl;
import app.util.Preconditions;

import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

public class NetworkChangeIntentService extends CustomDaggerJobIntentService<ChildComponent>
{
    /**
     * Null until injectComponent runs; onHandleWork uses it without a check.
     */
    public WifiStateHandler workHandler;

    @Override // com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService
    public void injectComponent(ChildComponent component)
    {
        ChildComponentImpl childComponent = (ChildComponentImpl) component;
        WifiStateHandler handler = ((AppComponentImpl) childComponent.appComponent).wifiStateHandlerProvider.get();
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
        workHandler = handler;
    }

    @Override
    public void onHandleWork(Intent intent)
    {
        workHandler.onWifiStateChanged(intent);
    }

    @Override // com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService
    public ChildComponent useComponent()
    {
        AppComponent parent = ((MainApplication) getApplication()).getAppComponent();
        // Throws when the application's component has not been built yet.
        if (parent == null) throw new NullPointerException();

        Preconditions.checkBuilderRequirement(parent, AppComponent.class);
        return new ChildComponentImpl(parent, null);
    }

    public static void enqueue(Context context, Intent work)
    {
        // JobIntentService needs every enqueue for this service to use the same job id, here 7001.
        JobIntentService.enqueueWork(context, NetworkChangeIntentService.class, 7001, work);
    }
}
