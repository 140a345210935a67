package app.tour.di;

import app.base.network.di.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.activity.holder.ActivityHolder;
import app.common.session.Session;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.data.DataStore;
import app.tour.di.module.StopListBuilderFactory;
import app.tour.di.module.StopListModule;
import app.fenbelix.stops.StopListBuilder;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * Wires the stop list builder and network issue handler from the app component and the given
 * modules.
 */
public final class NetworkComponentImpl implements NetworkComponent {
    public final AppComponent component;

    public final ActivityHolder module;

    public Provider<NetworkIssuesHandler> provideTopPresenterProvider;

    public Provider<DataStore> dataStoreProvider;

    public Provider<MediaUriResolver> presenterProvider;

    public Provider<Session> sessionProvider;

    public Provider<StopListBuilder> stopListBuilderProvider;

    public NetworkComponentImpl(
            NetworkIssuesModule networkIssuesModule,
            StopListModule stopListModule,
            ActivityHolder module,
            AppComponent component,
            Builder unused) {
        this.component = component;

        this.module = module;

        // Wrapped by DoubleCheck.provider, unlike the three plain providers below, which look up their value
        // from the app component on every get().
        this.provideTopPresenterProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
        this.dataStoreProvider = new DataStoreProvider(component);
        this.presenterProvider = new MediaUriResolverProvider(component);
        // These must be assigned before the stop list builder factory below, which captures them
        // at construction.
        this.sessionProvider = new SessionProvider(component);
        this.stopListBuilderProvider = DoubleCheck.provider(new StopListBuilderFactory(stopListModule, dataStoreProvider, presenterProvider, sessionProvider));
    }

    // Supplies the session from the app component.
    public static class SessionProvider implements Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Session session = ((AppComponentImpl) component).session();
            Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
            return session;
        }
    }

    // Supplies the media URI resolver from the app component.
    public static class MediaUriResolverProvider implements Provider {
        public final AppComponent component;

        public MediaUriResolverProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            MediaUriResolver resolver = ((AppComponentImpl) component).mediaUriResolver();
            Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
            return resolver;
        }
    }

    // Supplies the data store from the app component.
    public static class DataStoreProvider implements Provider {
        public final AppComponent component;

        public DataStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            DataStore dataStore = ((AppComponentImpl) component).dataStore();
            Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
            return dataStore;
        }
    }
}
