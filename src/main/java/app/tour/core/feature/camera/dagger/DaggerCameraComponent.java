/*
 * Builds the camera screen's component over the application component. It fills CameraActivity's
 * two fields from the app component's services. The fragments ask for the same object under
 * FragmentComponentImpl or ActivityComponent. Instances come only from the Builder, which requires
 * an application component before build.
 */
package app.tour.core.feature.camera.dagger;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.common.core.feature.camera.injection.FragmentComponentImpl;
import app.mobile.core.feature.camera.injection.ActivityComponent;
import com.draratro.mobiletour.feature.camera.CameraActivity;
import dagger.internal.Preconditions;

/**
 * The camera screen's component. The QR, AR and filters fragments each ask CameraActivity for it
 * under their own type (FragmentComponentImpl, ActivityComponent), so this one class is all of them.
 */
public final class DaggerCameraComponent extends FragmentComponentImpl implements CameraComponent, ActivityComponent {

    /**
     * Private, so the Builder's checks always run first; the superclass keeps appComponent.
     */
    private DaggerCameraComponent(AppComponent appComponent) {
        super(appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CameraActivity activity) {
        // checkNotNull throws NullPointerException with this message if a provider method returns
        // null.
        activity.eventBus = Preconditions.checkNotNull(provideEventTracker(), "Cannot return null from a non-@Nullable component method");
        activity.touchDispatcher = Preconditions.checkNotNull(provideRxBus(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public EventTracker provideEventTracker() {
        // The tracker is whatever the application component's getDatabase returns; the cast throws
        // ClassCastException for any other AppComponent implementation.
        return ((AppComponentImpl) appComponent).getDatabase();
    }

    @Override
    public RxBus provideRxBus() {
        return ((AppComponentImpl) appComponent).getCache();
    }

    public static final class Builder {
        private AppComponent appComponent;

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once, so a null argument fails here rather than at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerCameraComponent build() {
            // Throws IllegalStateException if appComponent was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCameraComponent(appComponent);
        }
    }
}
