package app.common.core.feature.camera.injection;

import app.analytics2.EventTracker;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.sync.ActionDispatcher;

/**
 * Hands the camera fragments the app-wide bindings they read from the camera screen's component.
 */
public class FragmentComponentImpl implements FragmentComponent {

    public final AppComponent appComponent;

    /**
     * The accessors below cast this to AppComponentImpl, so any other implementation throws
     * ClassCastException.
     */
    public FragmentComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The dispatcher comes from the app component's getNetworkSource.
     */
    public ActionDispatcher actionDispatcher() {
        return ((AppComponentImpl) appComponent).getNetworkSource();
    }

    public EventTracker eventTracker() {
        return ((AppComponentImpl) appComponent).getDatabase();
    }
}
