/*
 * Holds the dependencies of the guided tour screen: the app component, the activity holder, the
 * card factories module and a provider of the network issues handler.
 */
package app.main.core.feature.tour.inject;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.main.core.feature.tour.inject.module.GuidedTourModule;
import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * Component of the guided tour screen: the app component, the screen's activity holder, its card
 * factories module and one network issues handler.
 */
public final class GuidedTourComponentImpl implements GuidedTourComponent {
    public final AppComponent appComponent;
    /**
     * Despite the field's name, it holds the ActivityHolder passed to the constructor.
     */
    public final ActivityHolder actionBarModule;
    public final GuidedTourModule guidedTourModule;
    public final Provider<NetworkIssuesHandler> networkIssuesHandlerProvider;

    /**
     * The builder argument is neither stored nor read.
     */
    public GuidedTourComponentImpl(NetworkIssuesModule networkIssuesModule, ActivityHolder activityHolder,
                                   GuidedTourModule guidedTourModule, AppComponent appComponent, Object builder) {
        this.appComponent = appComponent;
        this.actionBarModule = activityHolder;
        this.guidedTourModule = guidedTourModule;
        // DoubleCheck.provider memoises the factory, so every get on this provider returns the
        // same handler, built on first use.
        this.networkIssuesHandlerProvider = DoubleCheck.provider(new NetworkIssuesHandlerFactory(networkIssuesModule));
    }
}
