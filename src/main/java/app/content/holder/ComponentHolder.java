/*
 * Wraps an AppComponent in a final field and exposes it as a ComponentMarker.
 */
package app.content.holder;

import app.camera.engine.AppComponent;

public final class ComponentHolder implements ComponentMarker {

    public final AppComponent delegate;

    public ComponentHolder(final AppComponent delegate) {
        this.delegate = delegate;
    }
}
