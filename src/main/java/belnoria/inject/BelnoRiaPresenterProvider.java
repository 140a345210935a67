/*
 * Dagger factory that builds a BelnoRiaPresenter on each get(). It takes a state from
 * stateProvider and passes it to BelnoRiaModule.provideBelnoRiaPresenter, which binds the
 * presenter to the module's activity.
 */
package belnoria.inject;

import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import belnoria.presenter.BelnoRiaPresenter;
import belnoria.presenter.BelnoRiaState;

public final class BelnoRiaPresenterProvider implements Factory
{
    public final BelnoRiaModule module;

    public final Provider<BelnoRiaState> stateProvider;

    public BelnoRiaPresenterProvider(BelnoRiaModule module, Provider<BelnoRiaState> stateProvider)
    {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        BelnoRiaPresenter belnoRiaPresenter = this.module.provideBelnoRiaPresenter(this.stateProvider.get());
        // A null presenter from the module is rejected here instead of being handed on to the
        // intent handler.
        Preconditions.checkNotNull(belnoRiaPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return belnoRiaPresenter;
    }

}
