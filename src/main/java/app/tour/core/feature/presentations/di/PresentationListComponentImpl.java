/*
 * Holds the presentation list screen's dependencies: the application component, the activity
 * holder, and a network issues handler provider. The provider builds the handler from the given
 * module at most once per component instance. The application component is kept under its
 * interface type, with no cast.
 */
package app.tour.core.feature.presentations.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Component of the presentation list screen: the app component's services, the activity holder
 * and one network issues handler per activity.
 */
public final class PresentationListComponentImpl implements PresentationListComponent {

    public final AppComponent appComponent;
    public final ActivityHolder activityHolder;
    public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

    public PresentationListComponentImpl(ActivityHolder activityHolder,
                                         NetworkIssuesModule networkIssuesModule,
                                         AppComponent appComponent,
                                         Object builder) {
        this.appComponent = appComponent;
        this.activityHolder = activityHolder;
        // DoubleCheck caches the first handler built, so every get() on this component returns
        // that same instance.
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
    }
}
