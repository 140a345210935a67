/*
 * Dagger factory that builds a DontNotifySync through the module's provideAuthGateway. Each get
 * call asks all three providers for a value, so whether instances are shared depends on how those
 * providers are scoped, not on this class. The result passes a null check before it is returned.
 */
package app.di.factory;

import app.data.query.DontNotifySync;
import app.data.query.LocalizedPath;
import app.util.Preconditions;

import com.google.firebase.database.FirebaseDatabase;

import com.draratro.mobiletour.application.MainApplication;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class ProvideManagerFactory implements Factory {
  public final AuthModule module;
  public final Provider<FirebaseDatabase> firebaseProvider;
  public final Provider<LocalizedPath> userProvider;
  public final Provider<MainApplication> appProvider;

  /**
   * The constructor only stores the providers; no value is requested until get runs.
   */
  public ProvideManagerFactory(
      AuthModule module,
      Provider<FirebaseDatabase> firebaseProvider,
      Provider<LocalizedPath> userProvider,
      Provider<MainApplication> appProvider
  ) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
    this.userProvider = userProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Argument order must match provideAuthGateway: the FirebaseDatabase value first, then LocalizedPath, then
    // MainApplication.
    DontNotifySync provided = module.provideAuthGateway(firebaseProvider.get(), userProvider.get(), appProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
