package app.di.factory;

import app.permission.DataStore;
import app.util.JsonParser;
import app.util.Preconditions;

import l.a.a;

/**
 * Builds a DataStore from the module's application context and a JsonParser pulled from the
 * provider each time get is called.
 */
public final class ProvideRepositoryFactory implements g.d.b {
  public final AppModule module;
  public final a<JsonParser> dataProvider;

  public ProvideRepositoryFactory(AppModule module, a<JsonParser> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static DataStore provideRepository(AppModule instance, JsonParser data) {
    // The application context is used, so the store never holds an activity context.
    DataStore provided = new DataStore(instance.context.getApplicationContext(), data);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public Object get() {
    return provideRepository(module, dataProvider.get());
  }
}
