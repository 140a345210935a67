/*
 * Supplies a PostDataHelper. get() takes the MainApplication from its provider and passes it to
 * LocationModule.createLocationClient. The returned helper is null-checked and returned.
 */
package app.di.factory;

import app.postdata.sync.PostDataHelper;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceFactory implements Factory {
    public final LocationModule module;
    public final Provider<MainApplication> applicationProvider;

    public ResourceFactory(LocationModule locationModule, Provider<MainApplication> applicationProvider) {
        this.module = locationModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        LocationModule locationModule = this.module;
        MainApplication application = this.applicationProvider.get();
        // The module receives the application instance itself, not its context.
        PostDataHelper postDataHelper = locationModule.createLocationClient(application);
        Preconditions.checkNotNull(postDataHelper, "Cannot return null from a non-@Nullable @Provides method");
        return postDataHelper;
    }
}
