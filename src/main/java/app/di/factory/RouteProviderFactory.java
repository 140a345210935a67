/*
 * Supplies PathRefs by passing a DontNotifySync, a FirebaseAuthHelper, a FirebaseDataStore and a
 * LocalizedPath to AuthModule.provideAuthService.
 */
package app.di.factory;

import app.data.query.DontNotifySync;
import app.data.query.FirebaseAuthHelper;
import app.data.query.FirebaseDataStore;
import app.data.query.LocalizedPath;
import app.data.query.PathRefs;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteProviderFactory implements Factory<PathRefs> {
  public final AuthModule module;

  public final Provider<DontNotifySync> routesProvider;

  public final Provider<FirebaseAuthHelper> pointsProvider;

  /**
   * Yields the FirebaseDataStore, the type SessionProviderFactory produces.
   */
  public final Provider<FirebaseDataStore> cacheProvider;

  /**
   * Yields the LocalizedPath, the type ClockFactory produces.
   */
  public final Provider<LocalizedPath> storageProvider;

  public RouteProviderFactory(
      AuthModule module,
      Provider<DontNotifySync> routesProvider,
      Provider<FirebaseAuthHelper> pointsProvider,
      Provider<FirebaseDataStore> cacheProvider,
      Provider<LocalizedPath> storageProvider) {
    this.module = module;
    this.routesProvider = routesProvider;
    this.pointsProvider = pointsProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PathRefs get() {
    // Providers are queried in field order on every call; only the module's result goes through
    // the null check.
    PathRefs pathRefs =
        module.provideAuthService(
            routesProvider.get(),
            pointsProvider.get(),
            cacheProvider.get(),
            storageProvider.get());
    Preconditions.checkNotNull(pathRefs, "Cannot return null from a non-@Nullable @Provides method");
    return pathRefs;
  }
}
