package app.mobile.core.feature.camera.injection;

import app.camera.engine.AppComponent;

/**
 * Holds the app component for the AR prepare screen, which reads the CMS facade from it. The
 * builder argument is not read (callers pass null).
 */
public final class CameraActivityComponent implements CameraComponent {

    /**
     * Final and set once at construction. It is the only thing the component holds.
     */
    public final AppComponent appComponent;

    public CameraActivityComponent(AppComponent appComponent, Object builder) {
        this.appComponent = appComponent;
    }
}
