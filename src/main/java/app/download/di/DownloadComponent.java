/*
 * The constructor stores the AppComponent and ActivityHolder and gets a NetworkIssuesHandler
 * provider from MessageBuilder. It then chains two providers so the DownloadStatusViewHandler is
 * built from the DownloadManagerModule's activity and a ClickActionFactory taken from the
 * AppComponent. The status view handler provider is wrapped in DoubleCheck, so the handler is
 * created on the first get and that same instance is returned afterwards.
 */
package app.download.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.download.di.module.DownloadManagerModule;
import app.download.di.module.StatusViewHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.util.MessageBuilder;
import app.screen.ClickActionFactory;
import app.util.Preconditions;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The concrete implementation of {@link DownloadBinding}.
 * It holds the dependencies of the download manager screen.
 */
public final class DownloadComponent implements DownloadBinding {
    // region Fields

    // Component dependencies
    public final AppComponent eventBus;
    public final ActivityHolder settingsStore;

    // Binded dependencies
    public Provider<NetworkIssuesHandler> networkIssuesHandler;
    public Provider<ClickActionFactory> sessionHandler;
    public Provider<DownloadStatusViewHandler> statusViewHandler;

    // endregion

    // region Constructor

    // Initializes all dependencies
    public DownloadComponent(NetworkIssuesModule networkIssuesModule,
                      ActivityHolder settingsStore,
                      DownloadManagerModule downloadManagerModule,
                      AppComponent eventBus,
                      Builder builder) {
        this.eventBus = eventBus;
        this.settingsStore = settingsStore;

        networkIssuesHandler = MessageBuilder.create(networkIssuesModule);
        // Created before statusViewHandler because the factory on the next line takes this
        // provider; each get asks the AppComponent again rather than caching.
        sessionHandler = new StatusViewHandlerProvider(eventBus);
        statusViewHandler = DoubleCheck.provider(new StatusViewHandlerFactory(downloadManagerModule, sessionHandler));

    }

    // endregion

    // region Methods

    // Implementations of component dependency methods

    public static class StatusViewHandlerProvider implements Provider<ClickActionFactory> {
        public final AppComponent eventBus;

        public StatusViewHandlerProvider(AppComponent eventBus) {
            this.eventBus = eventBus;
        }

        @Override
        public ClickActionFactory get() {
            // Casts to AppComponentImpl, so an eventBus of any other AppComponent type fails here
            // with a ClassCastException.
            ClickActionFactory factory = ((AppComponentImpl) eventBus).getSettings();
            // A null factory from getSettings fails here immediately instead of reaching the
            // DownloadStatusViewHandler constructor.
            Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
            return factory;
        }
    }

    // endregion
}
