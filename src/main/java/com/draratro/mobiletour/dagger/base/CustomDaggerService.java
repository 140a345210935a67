/*
 * Base Service that builds its component in onCreate via useComponent, injects it, and also gives
 * subclasses the application-wide AppComponent.
 */
package com.draratro.mobiletour.dagger.base;

import android.app.Service;

import app.camera.engine.AppComponent;
import app.cache.injection.contract.ComponentProvider;

import com.draratro.mobiletour.application.MainApplication;

public abstract class CustomDaggerService<K> extends Service implements ComponentProvider<K> {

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
     * The cast assumes the running Application is MainApplication.
     */
    public AppComponent getAppComponent() {
        return ((MainApplication)getApplication()).getAppComponent();
    }
}
