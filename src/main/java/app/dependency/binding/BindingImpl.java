/*
 * Keeps the AppComponent passed to the constructor in a public final field; the BindingModule
 * argument is accepted but not kept.
 */
package app.dependency.binding;

import app.camera.engine.AppComponent;

public final class BindingImpl implements Binding {
    public final AppComponent component;

    public BindingImpl(AppComponent component, BindingModule module) {
        this.component = component;
    }

}
