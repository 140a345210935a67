/*
 * Holds what the media player screen draws on: the application component, the activity holder, the
 * player module, and a network issues handler provider that builds its handler at most once per
 * component instance. The constructor wires all four, and the caller supplies the modules.
 */
package app.shared.core.feature.mediaplayer.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.di.mediaplayer.MediaPlayerModule;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Component of the media player screen: the app component's services, the activity's action bar
 * holder, its player module and one network issues handler per activity.
 */
public final class DaggerMediaPlayerComponent implements MediaPlayerComponent {

    public final AppComponentImpl appComponent;
    public final ActivityHolder actionBarModule;
    public final MediaPlayerModule mediaPlayerModule;
    public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

    public DaggerMediaPlayerComponent(NetworkIssuesModule networkIssuesModule,
                                      MediaPlayerModule mediaPlayerModule,
                                      ActivityHolder actionBarModule,
                                      AppComponent appComponent,
                                      Object builder) {
        // Throws ClassCastException if the given component is not an AppComponentImpl.
        this.appComponent = (AppComponentImpl) appComponent;
        this.actionBarModule = actionBarModule;
        this.mediaPlayerModule = mediaPlayerModule;
        // DoubleCheck.provider memoizes: the first get() builds the handler through the factory,
        // and every later get() on this component returns that same instance.
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
    }
}
