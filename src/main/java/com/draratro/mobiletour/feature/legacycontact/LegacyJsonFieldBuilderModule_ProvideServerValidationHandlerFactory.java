/*
 * Hands out the module's LegacyServerValidationHandler through a static call and throws instead of
 * returning null if the module's provider gives null.
 */
package com.draratro.mobiletour.feature.legacycontact;

import app.config.AuthClient;
import app.remoteconfig.listener.Restartable;
import app.util.Preconditions;

/** Provider helper of {@link LegacyJsonFieldBuilderModule#provideServerValidationHandler}. */
public final class LegacyJsonFieldBuilderModule_ProvideServerValidationHandlerFactory {
    /**
     * Private, so no instance is made; only the static method is used.
     */
    private LegacyJsonFieldBuilderModule_ProvideServerValidationHandlerFactory() {}

    public static LegacyServerValidationHandler provideServerValidationHandler(
            LegacyJsonFieldBuilderModule module, Restartable cmsCommunicator, AuthClient authClient) {
        return Preconditions.checkNotNull(module.provideServerValidationHandler(cmsCommunicator, authClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
