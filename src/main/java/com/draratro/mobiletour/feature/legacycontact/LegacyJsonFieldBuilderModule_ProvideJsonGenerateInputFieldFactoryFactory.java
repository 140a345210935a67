/*
 * A static way into the module's field-factory provider that passes the result through
 * Preconditions.checkNotNull with the message that a non-@Nullable provider cannot return null.
 */
package com.draratro.mobiletour.feature.legacycontact;

import app.util.MediaUriResolver;
import app.util.Preconditions;

/** Provider helper of {@link LegacyJsonFieldBuilderModule#provideJsonGenerateInputFieldFactory}. */
public final class LegacyJsonFieldBuilderModule_ProvideJsonGenerateInputFieldFactoryFactory {
    /**
     * Private, so the class only offers its static method.
     */
    private LegacyJsonFieldBuilderModule_ProvideJsonGenerateInputFieldFactoryFactory() {}

    public static LegacyJsonGenerateInputFieldFactory provideJsonGenerateInputFieldFactory(
            LegacyJsonFieldBuilderModule module, MediaUriResolver resourceRetriever) {
        return Preconditions.checkNotNull(module.provideJsonGenerateInputFieldFactory(resourceRetriever),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
