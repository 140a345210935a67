package app.mobile.core.feature.camera.ar.playback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.draratro.mobiletour.feature.camera.ar.playback.ARFeatureException;
import com.draratro.mobiletour.feature.camera.ar.playback.VuforiaARControlHandler;

/**
 * The AR session's life cycle: set-up (tracker, marker data set), start with a camera, pause,
 * resume and tear-down. The set-up runs after the current main-thread message and reports to the
 * control handler's onSetupResult.
 */
public class VuforiaSession {

    public static final int INIT_ERROR = 1;
    public static final int DATASET_ERROR = 2;
    public static final int DEINIT_ERROR = 3;

    public VuforiaARControlHandler handler;
    public Activity activity;
    public boolean initialized;
    public boolean started;
    public boolean paused;
    public int camera;

    public void init(final VuforiaARControlHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
        // Runs after the current main-thread message, so init returns before the tracker starts.
        // Callers wait for onSetupResult.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VuforiaSession.this.handler != handler) {
                    return; // destroyed meanwhile
                }
                ARFeatureException error = null;
                if (!handler.initTracker2()) {
                    error = new ARFeatureException(INIT_ERROR, "Failed to initialize the AR tracker.");
                } else if (!handler.loadDataSet()) {
                    error = new ARFeatureException(DATASET_ERROR, "Failed to load the AR markers.");
                }
                // True only when both steps succeeded. The data set is never loaded after a
                // tracker failure, and a null error means success.
                initialized = error == null;
                handler.onSetupResult(error);
            }
        });
    }

    /** Starts tracking with the given camera (0 = default). */
    public void start(int camera) {
        // Stored even when not starting, so onResume can start later with the same camera.
        this.camera = camera;
        if (!initialized || started || paused) {
            return;
        }
        started = handler.startTracker();
        handler.restoreFocus();
    }

    public void onResume() {
        paused = false;
        if (initialized && !started) {
            start(camera);
        }
    }

    public void onPause() {
        paused = true;
        if (started) {
            handler.stopTracker();
            started = false;
        }
    }

    public void onDestroy() throws ARFeatureException {
        onPause();
        VuforiaARControlHandler current = handler;
        // Cleared first so a set-up still waiting to run returns without running, and
        // updateConfiguration does nothing.
        handler = null;
        if (current != null && initialized) {
            // Reset before tearing down, so a second onDestroy skips this even after a failed
            // teardown.
            initialized = false;
            boolean dataSetDestroyed = current.destroyDataSet();
            // Runs even when destroying the data set failed. One exception covers either failure.
            boolean trackerDeinitialized = current.deinitTracker2();
            if (!dataSetDestroyed || !trackerDeinitialized) {
                throw new ARFeatureException(DEINIT_ERROR, "Failed to tear down the AR tracker.");
            }
        }
    }

    /** The display changed (rotation): the renderer picks up the new view size on its next look. */
    public void updateConfiguration() {
        if (handler != null && handler.glView != null) {
            handler.glView.requestLayout();
        }
    }
}
