/*
 * Base FragmentActivity that builds its component in onCreate through useComponent, injects it
 * with injectComponent, and returns it from getComponent.
 */
package com.draratro.mobiletour.dagger.base;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.cache.injection.contract.ComponentProvider;

public abstract class CustomDaggerAppCompatFragmentActivity<K> extends FragmentActivity implements ComponentProvider<K> {
    public K component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = useComponent();
        injectComponent(component);
    }

    /**
     * Casts the Application to ComponentProvider and its component to type. A mismatch at either
     * step throws ClassCastException, and a null component passes through as null.
     */
    public <T> T getApplicationComponent(Class<T> type) {
        Application application = getApplication();
        Object component = ((ComponentProvider) application).getComponent();

        return type.cast(component);
    }

    @Override
    public K getComponent() {
        return component;
    }
}
