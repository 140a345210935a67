/*
 * Empty interface with no methods, implemented by PlaybackStateHolder.
 */
package app.camera.state;

public interface PlaybackState {
}
