/*
 * Dagger factory that, on each get, pulls a FirebaseAuth from its provider, passes it to the
 * module's provideAuthClient and returns the resulting FirebaseAuthHelper.
 */
package app.di.factory;

import app.data.query.FirebaseAuthHelper;
import app.util.Preconditions;

import com.google.firebase.auth.FirebaseAuth;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProvideAuthServiceFactory implements Factory {
  public final AuthModule module;
  public final Provider<FirebaseAuth> authProvider;

  public ProvideAuthServiceFactory(AuthModule module, Provider<FirebaseAuth> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public Object get() {
    FirebaseAuthHelper provided = module.provideAuthClient(authProvider.get());
    // The result goes through a null check carrying Dagger's non-@Nullable message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
