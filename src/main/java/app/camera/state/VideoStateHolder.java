package app.camera.state;

import app.camera.engine.AppComponent;

/**
 * Keeps the engine component it is given. The builder argument is accepted but not stored.
 */
public final class VideoStateHolder implements VideoState {
    public final AppComponent engine;

    public VideoStateHolder(AppComponent engine, VideoStateBuilder builder) {
        this.engine = engine;
    }
}
