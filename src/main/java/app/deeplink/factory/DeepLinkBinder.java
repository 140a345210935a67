package app.deeplink.factory;

import app.camera.engine.AppComponent;

/**
 * Holds the dependencies for handling deep links.
 */
public final class DeepLinkBinder implements DeepLinkBound {
    // region Fields

    // Component dependencies
    public final AppComponent resultListener;

    // Binded dependencies
    public final ActivityTaskFactory taskFactory;

    // endregion

    // region Constructor

    // Initializes all dependencies
    public DeepLinkBinder(ActivityTaskFactory taskFactory,
                   AppComponent resultListener,
                   Object builder) {
        // Taken from the parent component; not read here.
        this.resultListener = resultListener;

        // Factory supplied by the caller, shared by everything this binder provides.
        this.taskFactory = taskFactory;
    }

    // endregion
}
