package app.camera.ar.playback;

import com.draratro.mobiletour.feature.camera.ar.playback.ARFeatureException;

public interface PlaybackObserver {

    /** The AR session's set-up finished: null on success, else what went wrong. */
    void onSetupResult(ARFeatureException error);
}
