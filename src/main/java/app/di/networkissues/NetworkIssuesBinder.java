/*
 * Gathers network-issue dependencies in one object. The constructor stores the AppComponent and
 * ActivityHolder it receives and gets a NetworkIssuesHandler provider from MessageBuilder.create
 * over the NetworkIssuesModule. All fields are set once in the constructor; networkIssuesHandler
 * is the only one not declared final, so it can be reassigned later.
 */
package app.di.networkissues;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;
import app.util.MessageBuilder;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import javax.inject.Provider;

/**
 * Holds the dependencies for handling network issues.
 */
public final class NetworkIssuesBinder implements NetworkIssuesBound {
    // region Fields

    // Component dependencies
    public final AppComponent eventBus;
    public final ActivityHolder settingsStore;

    // Binded dependencies
    public Provider<NetworkIssuesHandler> networkIssuesHandler;

    // endregion

    // region Constructor

    // Initializes all dependencies
    public NetworkIssuesBinder(NetworkIssuesModule networkIssuesModule,
                        ActivityHolder settingsStore,
                        AppComponent eventBus,
                        Builder builder) {
        this.eventBus = eventBus;
        this.settingsStore = settingsStore;

        networkIssuesHandler = MessageBuilder.create(networkIssuesModule);
    }

    // endregion
}
