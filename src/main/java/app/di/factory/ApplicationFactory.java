/*
 * Exposes the MainApplication held by AppModule as an injectable dependency. get() returns that
 * same stored object every time rather than creating one, and the null check catches a module
 * built with a null application.
 */
package app.di.factory;

import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory {
    public final AppModule module;

    public ApplicationFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        MainApplication mainApplication = this.module.application;
        Preconditions.checkNotNull(mainApplication, "Cannot return null from a non-@Nullable @Provides method");
        return mainApplication;
    }
}
