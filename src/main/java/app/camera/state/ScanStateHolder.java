package app.camera.state;

import app.camera.engine.AppComponent;

/**
 * Keeps the engine component it is given. The builder argument is accepted but not stored.
 */
public final class ScanStateHolder implements ScanState {
    public final AppComponent engine;

    public ScanStateHolder(AppComponent engine, ScanStateBuilder builder) {
        this.engine = engine;
    }
}
