package app.camera.state;

import app.camera.engine.AppComponent;

/**
 * Keeps the engine component it is given. The builder argument is accepted but not stored.
 */
public final class CameraStateHolder implements CameraState {
    public final AppComponent engine;

    public CameraStateHolder(AppComponent engine, CameraStateBuilder builder) {
        this.engine = engine;
    }
}
