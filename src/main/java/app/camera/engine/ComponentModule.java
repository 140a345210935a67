package app.camera.engine;

/** A module/builder argument that the hand-written components take and never read (passed null). */
public final class ComponentModule {
}
