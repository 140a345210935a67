/*
 * Activity base whose useComponent returns MainApplication's shared AppComponent, so subclasses
 * inject straight from the application-wide graph.
 */
package com.draratro.mobiletour.dagger.base;

import app.camera.engine.AppComponent;

import com.draratro.mobiletour.application.MainApplication;

public abstract class SimpleDaggerActivity extends CustomDaggerActivity<AppComponent> {
    @Override
    public AppComponent useComponent() {
        MainApplication application = ((MainApplication) getApplication());
        return application.getAppComponent();
    }
}
