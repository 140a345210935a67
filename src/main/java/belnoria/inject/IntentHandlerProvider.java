/*
 * Dagger factory that builds a BelnoRiaIntentHandler on each get(). It resolves a presenter from
 * presenterProvider first and hands it to BelnoRiaModule.provideIntentHandler.
 */
package belnoria.inject;

import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import belnoria.presenter.BelnoRiaIntentHandler;
import belnoria.presenter.BelnoRiaPresenter;

public final class IntentHandlerProvider implements Factory
{
    public final BelnoRiaModule module;

    public final Provider<BelnoRiaPresenter> presenterProvider;

    public IntentHandlerProvider(BelnoRiaModule module, Provider<BelnoRiaPresenter> presenterProvider)
    {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // The presenter provider runs first, and its result becomes the handler's presenter.
        BelnoRiaIntentHandler intentHandler = this.module.provideIntentHandler(this.presenterProvider.get());
        Preconditions.checkNotNull(intentHandler, "Cannot return null from a non-@Nullable @Provides method");
        return intentHandler;
    }

}
