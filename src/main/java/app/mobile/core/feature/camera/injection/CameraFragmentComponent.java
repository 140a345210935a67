package app.mobile.core.feature.camera.injection;

import javax.inject.Provider;

import app.sync.ActionDispatcher;
import app.common.core.feature.camera.injection.FragmentComponentImpl;
import app.mobile.core.feature.camera.ar.playback.VuforiaSession;
import app.mobile.core.feature.camera.injection.module.CameraModule;

import com.draratro.mobiletour.feature.camera.ar.playback.VuforiaARControlHandler;

/**
 * The AR camera fragment's component: its AR control handler and Vuforia session, built from the
 * camera screen's component. The builder argument is not read (callers pass null).
 */
public final class CameraFragmentComponent {

    public final CameraModule cameraModule;
    public final ActivityComponent activityComponent;
    public final Provider<VuforiaARControlHandler> arControlHandlerProvider;
    public final Provider<VuforiaSession> vuforiaSessionProvider;

    public CameraFragmentComponent(final CameraModule cameraModule, final ActivityComponent activityComponent, Object builder) {
        this.cameraModule = cameraModule;
        this.activityComponent = activityComponent;
        // Each get() builds a new handler and reads the activity, bus, tracker and dispatcher at
        // that moment.
        this.arControlHandlerProvider = new Provider<VuforiaARControlHandler>() {
            @Override
            public VuforiaARControlHandler get() {
                return new VuforiaARControlHandler(cameraModule.activity, activityComponent.provideRxBus(),
                        activityComponent.provideEventTracker(), actionDispatcher(activityComponent));
            }
        };
        // Each get() also returns a fresh, uninitialised session; nothing here caches it.
        this.vuforiaSessionProvider = new Provider<VuforiaSession>() {
            @Override
            public VuforiaSession get() {
                return new VuforiaSession();
            }
        };
    }

    /** The user profile store, from the camera screen's component (which is also the QR fragment's). */
    public static ActionDispatcher actionDispatcher(ActivityComponent activityComponent) {
        // Null when the camera screen's component is not a FragmentComponentImpl. The handler then
        // receives a null dispatcher.
        return activityComponent instanceof FragmentComponentImpl
                ? ((FragmentComponentImpl) activityComponent).actionDispatcher() : null;
    }
}
