/*
 * Supplies a RemoteRefs. get() takes a JsonParser from its provider and passes it to
 * ServiceModule.provideConfig, which reads the bundled JSON, fills its placeholders and wraps the
 * text. A null result is caught by the null check.
 */
package app.di.factory;

import app.config.RemoteRefs;
import app.util.JsonParser;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigHolderFactory implements Factory {
    public final ServiceModule module;
    public final Provider<JsonParser> resourceProvider;

    public ConfigHolderFactory(ServiceModule serviceModule, Provider<JsonParser> resourceProvider) {
        this.module = serviceModule;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Object get() {
        RemoteRefs provideConfig = this.module.provideConfig(this.resourceProvider.get());
        Preconditions.checkNotNull(provideConfig, "Cannot return null from a non-@Nullable @Provides method");
        return provideConfig;
    }
}
