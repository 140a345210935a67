/*
 * Adapts BelnoRiaDataFactory to Dagger's Factory interface. Each get() pulls a bus, a resolver and
 * a click-action factory from its three providers and passes them to createBelnoRiaData. Nothing
 * is cached here, so every call yields a new StopListBuilder.
 */
package belnoria.inject;

import app.analytics3.RxBus;
import app.screen.ClickActionFactory;
import app.fenbelix.stops.StopListBuilder;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BelnoRiaDataProvider implements Factory
{
    public final BelnoRiaDataFactory factory;

    public final Provider<RxBus> dataProvider;

    public final Provider<MediaUriResolver> configProvider;

    public final Provider<ClickActionFactory> activityProvider;

    public BelnoRiaDataProvider(BelnoRiaDataFactory factory, Provider<RxBus> dataProvider, Provider<MediaUriResolver> configProvider, Provider<ClickActionFactory> activityProvider)
    {
        this.factory = factory;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        // The providers are read in the factory method's parameter order: bus, resolver,
        // click-action factory.
        StopListBuilder stopListBuilder = this.factory.createBelnoRiaData(this.dataProvider.get(), this.configProvider.get(), this.activityProvider.get());
        // Rejects a null from the factory, so callers of get() can rely on a non-null
        // StopListBuilder.
        Preconditions.checkNotNull(stopListBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return stopListBuilder;
    }

}
