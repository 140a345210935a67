/*
 * Dagger factory whose get() asks BelnoRiaModule for a new BelnoRiaState each time and rejects a
 * null result. The state it returns has no stops until setStops is called.
 */
package belnoria.inject;

import app.util.Preconditions;

import dagger.internal.Factory;

import belnoria.presenter.BelnoRiaState;

public final class BelnoRiaStateProvider implements Factory
{
    public final BelnoRiaModule module;

    public BelnoRiaStateProvider(BelnoRiaModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        BelnoRiaState belnoRiaState = this.module.provideBelnoRiaState();
        Preconditions.checkNotNull(belnoRiaState, "Cannot return null from a non-@Nullable @Provides method");
        return belnoRiaState;
    }

}
