/*
 * Supplies FirebaseAuth from AuthModule.provideFirebaseAuth, which returns the default instance,
 * so every get() yields the same object. The null check guards the module's result.
 */
package app.di.factory;

import app.util.Preconditions;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

public final class FirebaseAuthFactory implements Factory {
    public final AuthModule module;

    public FirebaseAuthFactory(AuthModule authModule) {
        this.module = authModule;
    }

    @Override
    public Object get() {
        FirebaseAuth instance = this.module.provideFirebaseAuth();
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
