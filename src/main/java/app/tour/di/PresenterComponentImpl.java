/*
 * Holds a presenter-scope graph: four DoubleCheck-cached providers built from NetworkIssuesModule
 * and BelnoRiaModule, plus seven accessors that forward to AppComponentImpl getters. The BelnoRia
 * providers form a chain: the state provider feeds the presenter provider, which feeds the
 * intent-handler provider, so the constructor must create them in that order. A child
 * TourComponentImpl calls the accessors. Each one casts the stored AppComponent to
 * AppComponentImpl and null-checks the value, keeping no copy of its own.
 */
package app.tour.di;

import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import app.activity.holder.ActivityHolder;
import app.cardlist.media.MediaViewFactory;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import belnoria.inject.BelnoRiaModule;
import belnoria.inject.BelnoRiaStateProvider;
import belnoria.inject.IntentHandlerProvider;
import belnoria.inject.BelnoRiaPresenterProvider;
import belnoria.presenter.BelnoRiaState;
import belnoria.presenter.BelnoRiaIntentHandler;
import belnoria.presenter.BelnoRiaPresenter;
import app.util.Preconditions;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;

public final class PresenterComponentImpl implements PresenterComponent {
    public final AppComponent component;

    public final BelnoRiaModule module;

    public final ActivityHolder activityHolder;

    public Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

    public Provider<BelnoRiaState> tourDataSourceProvider;

    public Provider<BelnoRiaPresenter> tourRepositoryProvider;

    public Provider<BelnoRiaIntentHandler> tourInteractorProvider;

    public PresenterComponentImpl(
            NetworkIssuesModule networkIssuesModule,
            BelnoRiaModule module,
            ActivityHolder activityHolder,
            AppComponent component,
            Builder unused) {
        this.component = component;

        this.module = module;

        this.activityHolder = activityHolder;
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
        // Created before the presenter provider because BelnoRiaPresenterProvider takes it as
        // input; once built, each DoubleCheck hands back the same object on every get().
        this.tourDataSourceProvider = DoubleCheck.provider(new BelnoRiaStateProvider(module));
        this.tourRepositoryProvider = DoubleCheck.provider(new BelnoRiaPresenterProvider(module, tourDataSourceProvider));
        // Depends on tourRepositoryProvider, so it is built last; all three BelnoRia providers
        // share the same BelnoRiaModule.
        this.tourInteractorProvider = DoubleCheck.provider(new IntentHandlerProvider(module, tourRepositoryProvider));
    }

    /**
     * Returns the ClickActionFactory from getSettings(), fetched anew on each call.
     */
    public ClickActionFactory session() {
        ClickActionFactory session = ((AppComponentImpl) component).getSettings();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        return session;
    }

    /**
     * Backed by getSession() and typed Restartable; match accessors to getters by return type when
     * rewiring.
     */
    public Restartable settings() {
        Restartable settings = ((AppComponentImpl) component).getSession();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        return settings;
    }

    /**
     * Supplies the PostDataSender from getPostDataSender().
     */
    public PostDataSender repository() {
        PostDataSender repository = ((AppComponentImpl) component).getPostDataSender();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        return repository;
    }

    /**
     * Supplies the Gson instance, read from getClock().
     */
    public Gson serializer() {
        Gson serializer = ((AppComponentImpl) component).getClock();
        Preconditions.checkNotNull(serializer, "Cannot return null from a non-@Nullable component method");
        return serializer;
    }

    /**
     * Supplies the MediaViewFactory from getRetrofit().
     */
    public MediaViewFactory stopsSource() {
        MediaViewFactory stopsSource = ((AppComponentImpl) component).getRetrofit();
        Preconditions.checkNotNull(stopsSource, "Cannot return null from a non-@Nullable component method");
        return stopsSource;
    }

    /**
     * Supplies the RxBus from getCache(), the same getter the nested DataStoreProvider in
     * NetworkComponentImpl reads.
     */
    public RxBus dataStore() {
        RxBus dataStore = ((AppComponentImpl) component).getCache();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        return dataStore;
    }

    /**
     * Supplies the ActionDispatcher from getNetworkSource().
     */
    public ActionDispatcher assetCache() {
        ActionDispatcher assetCache = ((AppComponentImpl) component).getNetworkSource();
        Preconditions.checkNotNull(assetCache, "Cannot return null from a non-@Nullable component method");
        return assetCache;
    }

}
