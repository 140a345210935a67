/*
 * Builds a component from a required application component and fills the account screen when
 * inject is called. The builder rejects a null argument at once, and build fails if it was never
 * set. inject then reads both values from the concrete AppComponentImpl and throws if either is
 * null.
 */
package com.draratro.mobiletour.feature.pricebook.account;

import com.draratro.mobiletour.cms.base.CmsCommunicator;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import dagger.internal.Preconditions;

/**
 * Fills the account screen's two fields from the application component: the CMS (ConfigRepository)
 * and the user profile (ActionDispatcher). Written out in the shape of the other price book
 * components, since no annotation processor runs.
 */
public final class DaggerPriceBookAccountActivityComponent implements PriceBookAccountActivityComponent {
    private final AppComponent mainApplicationComponent;

    /**
     * Private, so instances come only through the builder.
     */
    private DaggerPriceBookAccountActivityComponent(AppComponent mainApplicationComponent) {
        this.mainApplicationComponent = mainApplicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PriceBookAccountActivity activity) {
        // The application component must be the AppComponentImpl, or this cast throws
        // ClassCastException.
        AppComponentImpl app = (AppComponentImpl) mainApplicationComponent;
        // The session object must also be a CmsCommunicator for this cast to succeed.
        activity.cmsCommunicator = Preconditions.checkNotNull((CmsCommunicator) app.getSession(),
                "Cannot return null from a non-@Nullable component method");
        activity.userProfile = Preconditions.checkNotNull(app.getNetworkSource(),
                "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private AppComponent mainApplicationComponent;

        private Builder() {
        }

        public Builder mainApplicationComponent(AppComponent mainApplicationComponent) {
            this.mainApplicationComponent = Preconditions.checkNotNull(mainApplicationComponent);
            return this;
        }

        public PriceBookAccountActivityComponent build() {
            // Throws IllegalStateException when mainApplicationComponent was never given, so build
            // cannot produce an empty component.
            Preconditions.checkBuilderRequirement(mainApplicationComponent, AppComponent.class);
            return new DaggerPriceBookAccountActivityComponent(mainApplicationComponent);
        }
    }
}
