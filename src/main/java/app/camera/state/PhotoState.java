/*
 * Empty interface with no methods, implemented by PhotoStateHolder.
 */
package app.camera.state;

public interface PhotoState {
}
