package app.camera.ar.playback;

public interface PlaybackObserver {
}
