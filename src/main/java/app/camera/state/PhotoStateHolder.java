package app.camera.state;

import app.camera.engine.AppComponent;

/**
 * Keeps the engine component it is given. The builder argument is accepted but not stored.
 */
public final class PhotoStateHolder implements PhotoState {
    public final AppComponent engine;

    public PhotoStateHolder(AppComponent engine, PhotoStateBuilder builder) {
        this.engine = engine;
    }
}
