/*
 * Holds one AppComponent in a final field set at construction, behind the ComponentContract type.
 */
package app.entry.listeners.component;

import app.camera.engine.AppComponent;

public final class ComponentWrapper implements ComponentContract {

  public final AppComponent component;

  public ComponentWrapper(AppComponent component) {
    this.component = component;
  }
}
