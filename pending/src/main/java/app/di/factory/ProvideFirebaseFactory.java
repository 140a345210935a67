package app.di.factory;

import app.util.Preconditions;

import c.i.e.h.e_2;
import dagger.internal.Factory;

/**
 * Takes no providers; the module alone builds the e_2 value, and null is rejected.
 */
public final class ProvideFirebaseFactory implements Factory {
  public final AuthModule module;

  public ProvideFirebaseFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    e_2 provided = module.provideCredentialHelper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
