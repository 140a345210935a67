/*
 * Dagger factory whose get takes an EventTracker from its provider, gives it to the module's
 * provideSessionStore and returns the resulting PermissionDialogFactory after a null check.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.permission.dialog.PermissionDialogFactory;
import app.util.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProvideStorageFactory implements Factory {
  public final AppModule module;
  /**
   * Read only inside get, so no EventTracker is resolved while the factory is built.
   */
  public final Provider<EventTracker> storageProvider;

  public ProvideStorageFactory(AppModule module, Provider<EventTracker> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    PermissionDialogFactory provided = module.provideSessionStore(storageProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
