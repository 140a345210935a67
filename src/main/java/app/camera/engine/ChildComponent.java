/*
 * Empty marker type for the child component; ChildComponentImpl implements it.
 */
package app.camera.engine;

public interface ChildComponent {}
