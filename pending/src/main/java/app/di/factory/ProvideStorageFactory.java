package app.di.factory;

import app.analytics2.EventTracker;
import app.permission.dialog.PermissionDialogFactory;
import app.util.Preconditions;

import l.a.a;

/**
 * Asks the module for a PermissionDialogFactory, passing the EventTracker from its provider; null
 * results are rejected.
 */
public final class ProvideStorageFactory implements g.d.b {
  public final AppModule module;
  public final a<EventTracker> storageProvider;

  public ProvideStorageFactory(AppModule module, a<EventTracker> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    // A fresh EventTracker is fetched from the provider on every get call.
    PermissionDialogFactory provided = module.provideSessionStore(storageProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
