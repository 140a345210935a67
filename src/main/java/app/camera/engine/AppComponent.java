/*
 * Empty marker interface for the application component, implemented by AppComponentImpl.
 */
package app.camera.engine;

public interface AppComponent {}
