package app.mobile.core.feature.camera.injection;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;

/**
 * The camera screen's component as the AR camera fragment asks its activity for it.
 */
public interface ActivityComponent {

    /**
     * Each new AR control handler is given this and the RxBus.
     */
    EventTracker provideEventTracker();

    RxBus provideRxBus();
}
