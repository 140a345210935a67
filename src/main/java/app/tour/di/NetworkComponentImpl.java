/*
 * Wires a StopListBuilder and a NetworkIssuesHandler for one scope from a NetworkIssuesModule, a
 * BelnoRiaDataFactory and the app component. Three nested providers pull an RxBus, a
 * MediaUriResolver and a ClickActionFactory out of the app component on each get(), casting it to
 * AppComponentImpl and null-checking the result. Those three providers and the BelnoRiaDataFactory
 * feed a BelnoRiaDataProvider. Its output is wrapped in DoubleCheck, and so is the
 * NetworkIssuesHandlerFactory's, so each of those two objects is created once per component
 * instance.
 */
package app.tour.di;

import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.activity.holder.ActivityHolder;
import app.screen.ClickActionFactory;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import belnoria.inject.BelnoRiaDataProvider;
import belnoria.inject.BelnoRiaDataFactory;
import app.fenbelix.stops.StopListBuilder;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class NetworkComponentImpl implements NetworkComponent {
    public final AppComponent component;

    public final ActivityHolder module;

    public Provider<NetworkIssuesHandler> provideTopPresenterProvider;

    public Provider<RxBus> dataStoreProvider;

    public Provider<MediaUriResolver> presenterProvider;

    public Provider<ClickActionFactory> sessionProvider;

    public Provider<StopListBuilder> stopListBuilderProvider;

    public NetworkComponentImpl(
            NetworkIssuesModule networkIssuesModule,
            BelnoRiaDataFactory stopListModule,
            ActivityHolder module,
            AppComponent component,
            Builder unused) {
        this.component = component;

        this.module = module;

        // Wrapped by DoubleCheck.provider, unlike the three plain providers below, which look up their value
        // from the app component on every get().
        this.provideTopPresenterProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
        // These three must be assigned before stopListBuilderProvider, because the
        // BelnoRiaDataProvider constructor is handed these field values; if it were built first it
        // would receive null.
        this.dataStoreProvider = new DataStoreProvider(component);
        this.presenterProvider = new MediaUriResolverProvider(component);
        this.sessionProvider = new SessionProvider(component);
        // DoubleCheck keeps the first StopListBuilder produced and returns it on every later
        // get().
        this.stopListBuilderProvider = DoubleCheck.provider(new BelnoRiaDataProvider(stopListModule, dataStoreProvider, presenterProvider, sessionProvider));
    }

    // Supplies the session from the app component.
    public static class SessionProvider implements Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        /**
         * SessionProvider implements the raw Provider type, so get() returns Object and reaches
         * the Provider<ClickActionFactory> field through an unchecked assignment.
         */
        @Override
        public Object get() {
            // The value comes from getSettings() and is looked up again on every call; a null is
            // rejected before it can be returned.
            ClickActionFactory session = ((AppComponentImpl) component).getSettings();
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
            // Fetched from getStorage() afresh on each get(), with the same null check.
            MediaUriResolver resolver = ((AppComponentImpl) component).getStorage();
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
            // Comes from getCache(), fetched on each get() and null-checked like the other two.
            RxBus dataStore = ((AppComponentImpl) component).getCache();
            Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
            return dataStore;
        }
    }
}
