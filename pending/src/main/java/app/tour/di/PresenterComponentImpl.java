package app.tour.di;

import app.base.network.di.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.activity.holder.ActivityHolder;
import app.card.source.StopsSource;
import app.common.session.Session;
import app.common.settings.Settings;
import app.content.AssetCache;
import app.content.repository.ContentRepository;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.data.DataStore;
import app.tour.di.module.TourDataModule;
import app.tour.di.module.TourDataSourceFactory;
import app.tour.di.module.TourInteractorFactory;
import app.tour.di.module.TourRepositoryFactory;
import app.tour.list.data.TourDataSource;
import app.tour.list.data.TourInteractor;
import app.tour.list.data.TourRepository;
import app.util.Preconditions;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;

/**
 * Parent for tour components; exposes app-level dependencies and holds providers for the tour data
 * chain.
 */
public final class PresenterComponentImpl implements PresenterComponent {
    public final AppComponent component;

    public final TourDataModule module;

    public final ActivityHolder activityHolder;

    public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

    public Provider<TourDataSource> tourDataSourceProvider;

    public Provider<TourRepository> tourRepositoryProvider;

    public Provider<TourInteractor> tourInteractorProvider;

    public PresenterComponentImpl(
            NetworkIssuesModule networkIssuesModule,
            TourDataModule module,
            ActivityHolder activityHolder,
            AppComponent component,
            Builder unused) {
        this.component = component;

        this.module = module;

        this.activityHolder = activityHolder;
        // Order matters: each provider below is passed the one built just before it, so the data
        // source must come first, then repository, then interactor.
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
        this.tourDataSourceProvider = DoubleCheck.provider(new TourDataSourceFactory(module));
        this.tourRepositoryProvider = DoubleCheck.provider(new TourRepositoryFactory(module, tourDataSourceProvider));
        this.tourInteractorProvider = DoubleCheck.provider(new TourInteractorFactory(module, tourRepositoryProvider));
    }

    /**
     * Each accessor below casts the app component to AppComponentImpl and rejects a null result
     * instead of passing it on.
     */
    public Session session() {
        Session session = ((AppComponentImpl) component).session();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        return session;
    }

    public Settings settings() {
        Settings settings = ((AppComponentImpl) component).settings();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        return settings;
    }

    public ContentRepository repository() {
        ContentRepository repository = ((AppComponentImpl) component).repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return repository;
    }

    public Gson serializer() {
        Gson serializer = ((AppComponentImpl) component).serializer();
        Preconditions.checkNotNull(serializer, "Cannot return null from a non-@Nullable component method");
        return serializer;
    }

    public StopsSource stopsSource() {
        StopsSource stopsSource = ((AppComponentImpl) component).stopsSource();
        Preconditions.checkNotNull(stopsSource, "Cannot return null from a non-@Nullable component method");
        return stopsSource;
    }

    public DataStore dataStore() {
        DataStore dataStore = ((AppComponentImpl) component).dataStore();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        return dataStore;
    }

    public AssetCache assetCache() {
        AssetCache assetCache = ((AppComponentImpl) component).assetCache();
        Preconditions.checkNotNull(assetCache, "Cannot return null from a non-@Nullable component method");
        return assetCache;
    }

}
