/*
 * Base JobIntentService that creates and injects its component in onCreate, so fields are set
 * before onHandleWork runs.
 */
package com.draratro.mobiletour.dagger.base;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.cache.injection.contract.ComponentProvider;

import com.draratro.mobiletour.application.MainApplication;

public abstract class CustomDaggerJobIntentService<K> extends JobIntentService implements ComponentProvider<K> {

    public K component;

    @Override
    public void onCreate() {
        super.onCreate();

        component = useComponent();
        injectComponent(component);
    }

    @Override
    public K getComponent() {
        return component;
    }

    /**
     * Throws ClassCastException unless the Application is a MainApplication.
     */
    public AppComponent getAppComponent() {
        return ((MainApplication)getApplication()).getAppComponent();
    }
}
