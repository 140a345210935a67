/*
 * Base IntentService that creates and injects its component in onCreate, before any intent is
 * handled, and exposes it through getComponent.
 */
package com.draratro.mobiletour.dagger.base;

import android.app.IntentService;

import app.cache.injection.contract.ComponentProvider;

public abstract class CustomDaggerIntentService<K> extends IntentService implements ComponentProvider<K> {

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

    protected CustomDaggerIntentService() {
        // IntentService takes this argument as its worker thread name.
        super(null);
    }
}
