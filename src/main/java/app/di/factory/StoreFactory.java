/*
 * Supplies an ActionDispatcher. get() resolves a PostDataSender, a Restartable, a CohortHandler
 * and a Gson from its providers and passes them to LocationModule.createLocationManager.
 * PresenterFactory and ManagerFactory produce the Restartable and CohortHandler types. The
 * dispatcher is null-checked before it is returned, and DataSourceFactory takes an
 * ActionDispatcher provider as one of its inputs.
 */
package app.di.factory;

import app.remoteconfig.listener.Restartable;
import app.tour.client.CohortHandler;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.util.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.google.gson.Gson;

public final class StoreFactory implements Factory {
    public final LocationModule module;
    public final Provider<PostDataSender> dataProvider;
    public final Provider<Restartable> requestProvider;
    public final Provider<CohortHandler> routerProvider;
    public final Provider<Gson> sessionProvider;

    public StoreFactory(LocationModule locationModule, Provider<PostDataSender> dataProvider, Provider<Restartable> requestProvider, Provider<CohortHandler> routerProvider, Provider<Gson> sessionProvider) {
        this.module = locationModule;
        this.dataProvider = dataProvider;
        this.requestProvider = requestProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        LocationModule locationModule = this.module;
        PostDataSender postDataSender = this.dataProvider.get();
        Restartable restartable = this.requestProvider.get();
        CohortHandler cohortHandler = this.routerProvider.get();
        Gson appStorage = this.sessionProvider.get();
        // Each provider is resolved into a local before the call, in the same order as the
        // method's parameters.
        ActionDispatcher actionDispatcher = locationModule.createLocationManager(postDataSender, restartable, cohortHandler, appStorage);
        Preconditions.checkNotNull(actionDispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return actionDispatcher;
    }
}
