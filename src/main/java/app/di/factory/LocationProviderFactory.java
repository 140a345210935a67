/*
 * Supplies a PostDataSender by passing a MainApplication and a PostDataHelper to
 * LocationModule.createLocationProvider.
 */
package app.di.factory;

import app.postdata.sync.PostDataHelper;
import app.postdata.sync.PostDataSender;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<PostDataSender> {
    public final LocationModule module;

    public final Provider<MainApplication> applicationProvider;

    /**
     * Yields the PostDataHelper, the type built by LocationModule.createLocationClient.
     */
    public final Provider<PostDataHelper> clientProvider;

    public LocationProviderFactory(LocationModule module, Provider<MainApplication> applicationProvider, Provider<PostDataHelper> clientProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public PostDataSender get() {
        // Both providers are queried on each call and a new PostDataSender is built every time.
        PostDataSender sender = module.createLocationProvider(applicationProvider.get(), clientProvider.get());
        Preconditions.checkNotNull(sender, "Cannot return null from a non-@Nullable @Provides method");
        return sender;
    }
}
