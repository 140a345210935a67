/*
 * Supplies an ActiveFeatureMatcher from AppModule.provideStringSource, which creates a new one
 * with no arguments on each get() call. The result is null-checked and returned.
 */
package app.di.factory;

import app.drawer.items.ActiveFeatureMatcher;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class StringSourceFactory implements Factory {
    public final AppModule module;

    public StringSourceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        ActiveFeatureMatcher provideStringSource = this.module.provideStringSource();
        Preconditions.checkNotNull(provideStringSource, "Cannot return null from a non-@Nullable @Provides method");
        return provideStringSource;
    }
}
