/*
 * Base activity that, in onCreate, asks the subclass for a component via useComponent, passes it
 * to injectComponent, and keeps it for getComponent.
 */
package com.draratro.mobiletour.dagger.base;

import android.app.Activity;
import android.os.Bundle;

import app.cache.injection.contract.ComponentProvider;

public abstract class CustomDaggerActivity<K> extends Activity implements ComponentProvider<K> {
    /**
     * Stays null until onCreate has run.
     */
    public K component;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        component = useComponent();
        injectComponent(component);
    }

    @Override
    public K getComponent() {
        return component;
    }
}
