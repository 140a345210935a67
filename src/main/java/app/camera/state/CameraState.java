/*
 * Empty interface with no methods, implemented by CameraStateHolder.
 */
package app.camera.state;

public interface CameraState {
}
