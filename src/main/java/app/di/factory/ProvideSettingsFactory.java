/*
 * Dagger factory for MediaUriResolver: get takes a DataStore from its provider and passes it to
 * the static provideSettings, which builds the resolver from the module's application context.
 */
package app.di.factory;

import app.permission.DataStore;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProvideSettingsFactory implements Factory {
  public final AppModule module;
  public final Provider<DataStore> cacheProvider;

  public ProvideSettingsFactory(AppModule module, Provider<DataStore> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static, so it needs no factory instance; every call constructs a new MediaUriResolver, and
   * nothing is cached here.
   */
  public static MediaUriResolver provideSettings(AppModule instance, DataStore cache) {
    MediaUriResolver provided = new MediaUriResolver(instance.application.getApplicationContext(), cache);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Object get() {
    return provideSettings(module, cacheProvider.get());
  }
}
