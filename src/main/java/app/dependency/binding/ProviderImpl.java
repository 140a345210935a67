/*
 * Keeps the AppComponent passed to the constructor in a public final field; the ProviderModule
 * argument is accepted but not kept.
 */
package app.dependency.binding;

import app.camera.engine.AppComponent;

public final class ProviderImpl implements Provider {
    public final AppComponent component;

    public ProviderImpl(AppComponent component, ProviderModule module) {
        this.component = component;
    }

}
