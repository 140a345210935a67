package lib.tour.app.feature.selfguided.di.module;

import app.camera.engine.AppComponent;

/**
 * Component of the tour's finish screen: only the app component.
 */
public final class FinishSelfGuidedTourFragmentComponent {
    public final AppComponent appComponent;

    /**
     * The builder argument is accepted but not kept; only appComponent is stored.
     */
    public FinishSelfGuidedTourFragmentComponent(AppComponent appComponent, Object builder) {
        this.appComponent = appComponent;
    }
}
