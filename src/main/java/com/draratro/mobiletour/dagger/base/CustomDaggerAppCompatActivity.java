/*
 * Base AppCompat activity that builds its own component in onCreate through useComponent, injects
 * it with injectComponent, and exposes it through getComponent.
 */
package com.draratro.mobiletour.dagger.base;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.injection.contract.ComponentProvider;

public abstract class CustomDaggerAppCompatActivity<K> extends AppCompatActivity implements ComponentProvider<K> {
    public K component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = useComponent();
        injectComponent(component);
    }

    /**
     * Reads the Application's component and casts it to type. Throws ClassCastException if the
     * Application is not a ComponentProvider or the component is not of that type; a null
     * component comes back as null.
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
