package app.di.factory;

import app.util.Preconditions;

import com.google.firebase.database.FirebaseDatabase;
import dagger.internal.Factory;

/**
 * Takes no providers; the module alone builds the FirebaseDatabase value, and null is rejected.
 */
public final class ProvideFirebaseFactory implements Factory {
  public final AuthModule module;

  public ProvideFirebaseFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    FirebaseDatabase provided = module.provideCredentialHelper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
