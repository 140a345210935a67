/*
 * Supplies a Handler from AppModule.provideHandler. Each get() creates a new Handler bound to the
 * calling thread's Looper and then null-checks it.
 */
package app.di.factory;

import android.os.Handler;

import app.util.Preconditions;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory {
    public final AppModule module;

    public HandlerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Handler provideHandler = this.module.provideHandler();
        Preconditions.checkNotNull(provideHandler, "Cannot return null from a non-@Nullable @Provides method");
        return provideHandler;
    }
}
