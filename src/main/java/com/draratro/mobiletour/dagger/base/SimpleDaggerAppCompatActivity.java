/*
 * AppCompat activity base whose component is MainApplication's shared AppComponent, returned from
 * useComponent and then passed to injectComponent.
 */
package com.draratro.mobiletour.dagger.base;

import app.camera.engine.AppComponent;

import com.draratro.mobiletour.application.MainApplication;

public abstract class SimpleDaggerAppCompatActivity extends CustomDaggerAppCompatActivity<AppComponent> {
    @Override
    public AppComponent useComponent() {
        MainApplication application = ((MainApplication) getApplication());
        return application.getAppComponent();
    }
}
