/*
 * Empty interface with no methods, implemented by ArPlaybackController.
 */
package app.camera.ar.playback;

public interface PlaybackControllerContract {
}
