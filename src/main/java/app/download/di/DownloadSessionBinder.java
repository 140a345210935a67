package app.download.di;

import app.camera.engine.AppComponent;

/**
 * Holds the dependencies of a download session.
 */
public final class DownloadSessionBinder implements DownloadBound {
    // region Fields

    // Component dependencies
    public final AppComponent eventBus;

    // endregion

    // region Constructor

    // Initializes all dependencies
    public DownloadSessionBinder(AppComponent eventBus,
                          Builder builder) {
        // Kept for the component; this binder provides nothing of its own.
        this.eventBus = eventBus;
    }

    // endregion
}
