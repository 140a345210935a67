package app.camera.ui.di;

import app.camera.engine.AppComponent;

/**
 * Holds the app component for the photo sharing screen. The builder argument is not read (callers
 * pass null).
 */
public class PhotoSharingComponentImpl implements PhotoSharingComponent {

    /**
     * Stored as given; the builder argument is dropped.
     */
    public final AppComponent appComponent;

    public PhotoSharingComponentImpl(AppComponent appComponent, Object builder) {
        this.appComponent = appComponent;
    }
}
