/*
 * Supplies a LocalizedPath from AuthModule.provideSignInState, which takes no arguments, so this
 * factory depends only on the module.
 */
package app.di.factory;

import app.data.query.LocalizedPath;
import app.util.Preconditions;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<LocalizedPath> {
    public final AuthModule module;

    public ClockFactory(AuthModule module) {
        this.module = module;
    }

    @Override
    public LocalizedPath get() {
        LocalizedPath path = module.provideSignInState();
        Preconditions.checkNotNull(path, "Cannot return null from a non-@Nullable @Provides method");
        return path;
    }
}
