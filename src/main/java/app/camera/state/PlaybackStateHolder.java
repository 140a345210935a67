package app.camera.state;

import app.camera.engine.AppComponent;

/**
 * Keeps the engine component it is given. The builder argument is accepted but not stored.
 */
public final class PlaybackStateHolder implements PlaybackState {
    public final AppComponent engine;

    public PlaybackStateHolder(AppComponent engine, PlaybackStateBuilder builder) {
        this.engine = engine;
    }
}
