/*
 * Builds a DownloadStatusViewHandler from the module's DownloadManagerActivity and a
 * ClickActionFactory drawn from the supplied provider. It caches nothing, so each get makes a new
 * handler; DownloadComponent wraps it in DoubleCheck so the handler is built once.
 */
package app.download.di.module;

import app.screen.ClickActionFactory;
import app.util.Preconditions;

import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for {@link DownloadStatusViewHandler}.
 */
public final class StatusViewHandlerFactory implements Factory<DownloadStatusViewHandler> {
    // region Fields

    public final DownloadManagerModule module;
    public final Provider<ClickActionFactory> sessionProvider;

    // endregion

    // region Constructor

    public StatusViewHandlerFactory(DownloadManagerModule module, Provider<ClickActionFactory> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    // endregion

    // region Methods

    @Override
    public DownloadStatusViewHandler get() {
        DownloadManagerModule manager = module;
        // The ClickActionFactory is fetched on every get, not in the constructor, so the provider
        // is consulted only when a handler is actually built.
        ClickActionFactory clickActionFactory = sessionProvider.get();

        DownloadStatusViewHandler provided = new DownloadStatusViewHandler(manager.activity, clickActionFactory);

        Preconditions.checkNotNull(provided,
                "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    // endregion
}
