/*
 * Holds three public fields: an AppComponent, an ActivityHolder and a Provider of
 * NetworkIssuesHandler. The provider is obtained once, at construction, by passing the
 * NetworkIssuesModule to MessageBuilder.create.
 */
package app.network.issues2;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;
import app.util.MessageBuilder;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

/**
 * Holds the provider of the network issues handler.
 */
public final class NetworkIssuesHandlerProvider implements NetworkIssuesBinding {

    public final AppComponent component;
    public final ActivityHolder analytics;
    /**
     * This field is not final, so other code may replace the provider after the constructor has
     * set it.
     */
    public Provider<NetworkIssuesHandler> handlerProvider;

    public NetworkIssuesHandlerProvider(NetworkIssuesModule module,
                                        ActivityHolder analytics, AppComponent component,
                                        NetworkIssuesHandlerProviderModule providerModule) {
        this.component = component;
        this.analytics = analytics;
        // The provider comes only from the NetworkIssuesModule; the providerModule argument plays
        // no part here.
        this.handlerProvider = MessageBuilder.create(module);
    }

}
