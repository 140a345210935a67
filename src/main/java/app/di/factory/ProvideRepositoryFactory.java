/*
 * Dagger factory for DataStore: get takes a JsonParser from its provider and hands it to the
 * static provideRepository, which builds the DataStore from the module's application context.
 */
package app.di.factory;

import app.permission.DataStore;
import app.util.JsonParser;
import app.util.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProvideRepositoryFactory implements Factory {
  public final AppModule module;
  public final Provider<JsonParser> dataProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<JsonParser> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  /**
   * Static, so it needs no factory instance; every call constructs a new DataStore.
   */
  public static DataStore provideRepository(AppModule instance, JsonParser data) {
    DataStore provided = new DataStore(instance.application.getApplicationContext(), data);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Object get() {
    return provideRepository(module, dataProvider.get());
  }
}
