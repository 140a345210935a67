/*
 * Holds what a network-issues component is built from. The app component, media player module and
 * activity holder are kept exactly as given. The network issues module is turned into a Provider
 * of NetworkIssuesHandler once, at construction. The trailing access argument is not stored, so it
 * plays no part after the constructor returns.
 */
package app.di.wiring;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.di.mediaplayer.MediaPlayerModule;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class NetworkComponent implements ComponentBinding {

    public final AppComponent networkConfig;
    public final MediaPlayerModule mediaPlayerModule;
    public final ActivityHolder analyticsConfig;
    /**
     * This is the only non-final field, so the provider can be replaced after construction while
     * the other three cannot.
     */
    public Provider<NetworkIssuesHandler> networkIssuesHandler;

    // the last parameter is an unused access token
    public NetworkComponent(NetworkIssuesModule networkIssuesModule, MediaPlayerModule mediaPlayerModule,
                            ActivityHolder analyticsConfig, AppComponent networkConfig,
                            NetworkComponentAccess access) {
        this.networkConfig = networkConfig;
        this.mediaPlayerModule = mediaPlayerModule;
        this.analyticsConfig = analyticsConfig;
        // The handler comes through the Provider provider built from the module.
        this.networkIssuesHandler = app.util.MessageBuilder.create(networkIssuesModule);
    }
}
