/*
 * Ties Vuforia image tracking to the video players of a set of marker controllers. The host first
 * creates the handler. It then calls init, which stores the views and the controller map, makes
 * this handler each controller's listener, gives each one the shared UI state and a player, and
 * shows the loading overlay. The tracker methods each fetch the object tracker from TrackerManager
 * and return false on failure: initTracker2 creates it, loadDataSet loads and activates the marker
 * database, startTracker runs it, and stopTracker, destroyDataSet and deinitTracker2 undo these
 * steps. On a successful set-up, onSetupResult builds the GL view and a renderer over the same
 * controller map, and handleTouch then routes taps either to a marker's playback or to camera
 * focus. onResume, onPause and onDestroy mirror the host's lifecycle for the renderer, the view
 * and the players.
 */
package com.draratro.mobiletour.feature.camera.ar.playback;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.MediaPlayback;
import app.camera.ar.playback.PlaybackListener;
import app.camera.ar.playback.PlaybackMarker;
import app.camera.ar.playback.PlaybackObserver;
import app.camera.ar.playback.ShowErrorTask;
import app.camera.ar.playback.config.ArDisplayConfig;
import app.camera.ar.playback.rendering.ArRenderer;
import app.sync.ActionDispatcher;
import app.util.FileUtils;
import app.vr.MainThreadPoster;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARMarkerInfo;
import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;
import com.draratro.mobiletour.feature.camera.ar.playback.utils.VuforiaOpenGLView;
import com.vuforia.CameraDevice;
import com.vuforia.DataSet;
import com.vuforia.HINT;
import com.vuforia.Matrix44F;
import com.vuforia.ObjectTracker;
import com.vuforia.STORAGE_TYPE;
import com.vuforia.Tracker;
import com.vuforia.TrackerManager;
import com.vuforia.Vec3F;
import com.vuforia.Vuforia;

import java.util.HashMap;

public class VuforiaARControlHandler implements PlaybackObserver, PlaybackListener {

    private static final String LOG_TAG = "VuforiaARControlHandler";

    /**
     * Must be an ARCameraFragment, since onSetupResult casts it to reach its Vuforia session.
     */
    public PlaybackMarker host;

    public String replayMessage;

    /**
     * Filled from string resources by the view binding created in init.
     */
    public String resumeMessage;

    // Vuforia AR view
    public VuforiaOpenGLView glView;
    // Vuforia renderer
    public ArRenderer renderer;

    /**
     * Set by init and handed as the same map to the renderer, so drawing, hit tests and playback
     * all see the same controllers; handleTouch iterates it without a null check, so init must run
     * first.
     */
    public HashMap<String, ArPlaybackController> trackables;
    public Activity activity;

    public ViewGroup container;

    /**
     * Dismissed and cleared in onDestroy.
     */
    public AlertDialog dialog;

    /**
     * Created by loadDataSet and set to null by destroyDataSet, so a second destroy skips
     * deactivation and returns true.
     */
    public DataSet dataSet;

    /**
     * May be null, in which case setOverlayVisible does nothing.
     */
    public View loadingView;

    public ActionDispatcher callbacks;

    public EventTracker config;

    /**
     * Supplies the marker database file name; init must set it before loadDataSet runs.
     */
    public ARMarkerInfo markerInfo;

    public RxBus session;

    /**
     * Stores the collaborators only; the views, controllers and marker come later through init.
     */
    public VuforiaARControlHandler(Activity activity, RxBus session, EventTracker config,
                                   ActionDispatcher callbacks) {
        this.config = config;
        this.activity = activity;
        this.callbacks = callbacks;
        this.session = session;
    }

    /**
     * The first controller whose drawn content contains the touch point handles the tap and ends
     * the loop. Each controller it misses triggers a one-shot autofocus and schedules a return to
     * continuous focus. For example, with two markers and a tap on neither, focus is triggered
     * twice and reset twice, 1000 ms later.
     */
    public void handleTouch(MotionEvent event) {
        // The no-argument Handler binds to the calling thread's looper, so this must be called
        // from a looper thread such as the UI thread.
        final Handler mAutofocusHandler = new Handler();
        for (ArPlaybackController trackable : trackables.values()) {
            // Before set-up succeeds the renderer is null, so every tap counts as a miss and only
            // refocuses.
            boolean result =
                    renderer != null && renderer.isTouched(trackable, event.getX(), event.getY());
            if (!result) {
                // Trigger an auto-focus
                if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO)) {
                    Logger.error(LOG_TAG, "Unable to trigger focus", new Object[0]);
                }
                mAutofocusHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Return to continuous auto-focus mode
                        if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO)) {
                            Logger.error(LOG_TAG,
                                    "Unable to re-enable continuous auto-focus",
                                    new Object[0]);
                        }

                    }
                }, 1000L);
            } else {
                // Other playing markers are paused and the resume hint is shown only when the
                // controller is ready and stepState returns true.
                if (trackable.isReady() && trackable.stepState()) {
                    pauseOtherMarkers(trackable);
                    showToast(resumeMessage, Toast.LENGTH_LONG);
                }
                // The loop stops at the first hit even when nothing was done, so at most one
                // controller handles a tap.
                break;
            }
        }
    }

    /**
     * Initializes Augmented Reality Tracker
     */
    public boolean initTracker2() {
        // Must run before loadDataSet and startTracker, which both fetch the tracker created here
        // and fail without it.
        boolean result = true;

        // Initialize the image or marker tracker
        TrackerManager trackerManager = TrackerManager.getInstance();
        Tracker tracker;

        // Trying Object Tracker: Image stuff
        tracker = trackerManager.initTracker(ObjectTracker.getClassType());
        if (tracker == null) {
            Logger.debug(LOG_TAG, "Failed to initialize ObjectTracker.", new Object[0]);
            result = false;
        }

        return result;
    }

    /**
     * Loads Tracker Data Set
     */
    public boolean loadDataSet() {
        // Indicates if the marker data was loaded correctly
        boolean result;

        // Get the object tracker:
        ObjectTracker objectTracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());

        // Each step below returns false at its first failure. A failure after createDataSet leaves
        // dataSet set, so destroyDataSet can still release it.
        if (objectTracker == null) {
            Logger.debug(LOG_TAG,
                    "Failed to load tracking data set because the ObjectTracker has not been initialized.",
                    new Object[0]);
            return false;
        }

        dataSet = objectTracker.createDataSet();
        if (dataSet == null) {
            Logger.debug(LOG_TAG, "Failed to create a new tracking data.", new Object[0]);
            return false;
        }

        // A null or empty path means the marker file is not in app storage, and nothing is loaded.
        String markerPath = FileUtils.findInAppStorage(activity, markerInfo.getFileName());

        if (!TextUtils.isEmpty(markerPath)) {
            Logger.debug(LOG_TAG, "Found the marker in Internal Storage! Path: " + markerPath,
                    new Object[0]);
            // STORAGE_ABSOLUTE because the path found is a full file path rather than an asset
            // name.
            result = dataSet.load(markerPath, STORAGE_TYPE.STORAGE_ABSOLUTE);
        } else {
            Logger.error(LOG_TAG, "Failed to find marker file in Local App storage!", new Object[0]);
            return false;
        }

        if (!result) {
            Logger.error(LOG_TAG, "Failed to load marker data.", new Object[0]);
            return false;
        }

        // Only an activated data set has its targets searched for by the running tracker.
        if (!objectTracker.activateDataSet(dataSet)) {
            Logger.error(LOG_TAG, "Failed to activate data set.", new Object[0]);
            return false;
        }
        Logger.debug(LOG_TAG, "Successfully loaded and activated data set.", new Object[0]);
        return true;
    }

    /**
     * Starts the tracker
     */
    public boolean startTracker() {
        // Indicate if the tracker was started correctly
        boolean result = true;

        TrackerManager trackerManager = TrackerManager.getInstance();

        Tracker objectTracker = trackerManager.getTracker(ObjectTracker.getClassType());
        if (objectTracker != null) {
            objectTracker.start();
            // Allows up to two image targets to be tracked at once, so two markers can show their
            // videos together.
            Vuforia.setHint(HINT.HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS, 2);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Stops the tracker if it isn't null
     */
    public boolean stopTracker() {
        // Indicate if the tracker was stopped correctly
        boolean result = true;

        // Returns false only when no object tracker exists.
        Tracker objectTracker = TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());

        if (objectTracker != null) {
            objectTracker.stop();
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Destroys the dataset when used
     */
    public boolean destroyDataSet() {
        // Indicate if the trackers were deinitialized correctly
        boolean result = true;

        // Get the object tracker:
        ObjectTracker objectTracker = (ObjectTracker) TrackerManager.getInstance().getTracker(ObjectTracker.getClassType());

        if (objectTracker == null) {
            Logger.error(LOG_TAG,
                    "Failed to destroy the tracking data set because the ObjectTracker has not been initialized.",
                    new Object[0]);
            return false;
        }

        // Deactivation and destruction are both attempted even if the first fails; either failure
        // makes the result false, and the field is cleared in any case.
        if (dataSet != null) {
            if (!objectTracker.deactivateDataSet(dataSet)) {
                Logger.error(LOG_TAG,
                        "Failed to destroy the tracking data set: Marker Data Set because the data set could not be deactivated.",
                        new Object[0]);
                result = false;
            }
            if (!objectTracker.destroyDataSet(dataSet)) {
                Logger.error(LOG_TAG, "Failed to destroy the tracking data set: Marker Data Set.",
                        new Object[0]);
                result = false;
            }

            dataSet = null;
        }

        return result;
    }

    /**
     * Tries continuous autofocus, then triggered autofocus, then normal mode, stopping at the
     * first mode the camera accepts, and then hides the loading overlay.
     */
    public void restoreFocus() {
        CameraDevice cameraDevice = CameraDevice.getInstance();
        if (!cameraDevice.setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO)) {
            if (!cameraDevice.setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO)) {
                cameraDevice.setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_NORMAL);
            }
        }
        setOverlayVisible(false);
    }

    /**
     * Deinitializes Tracker
     */
    public boolean deinitTracker2() {
        // Returns Vuforia's result for deinitialising the object tracker created by initTracker2.
        return TrackerManager
                .getInstance()
                .deinitTracker(ObjectTracker.getClassType());
    }

    /**
     * Needs the container from init for its context; the toast sits at the top, offset 100 pixels
     * down.
     */
    public final void showToast(String msg, int duration) {
        Toast toast = Toast.makeText(container.getContext(), msg, duration);
        toast.setGravity(Gravity.TOP, 0, 100);
        toast.show();
    }

    // Vuforia Methods
    @Override
    public void onSetupResult(ARFeatureException error) {
        // A null error means set-up succeeded.
        if (error == null) {
            // Setup finished without error
            boolean requiresAlpha = Vuforia.requiresAlpha();
            glView = new VuforiaOpenGLView(activity);
            glView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            glView.init(requiresAlpha, 16, 0);
            renderer = new ArRenderer(activity, session, config, callbacks, trackables, new ArDisplayConfig());
            // Each controller starts with a zeroed 16-float matrix, an origin translation and a
            // fresh pose, and is marked finished before the renderer is attached.
            for (ArPlaybackController trackable : trackables.values()) {
                trackable.matrix = new float[16];
                trackable.translation = new Vec3F(new float[]{0.0F, 0.0F, 0.0F});
                trackable.pose = new Matrix44F();
                trackable.markFinished();
            }
            glView.setRenderer(renderer);
            // The same two steps are repeated in onResume after a pause.
            renderer.isActive = true;
            renderer.renderHelper.init();
            container.addView(glView);
            setOverlayVisible(false);
            ((ARCameraFragment) host).vuforiaSession.start(0);
        } else {
            Logger.error(LOG_TAG, error.getErrorMessage(), new Object[0]);
            final String errorMessage = error.getErrorMessage();
            // The error is shown by a ShowErrorTask posted through MainThreadPoster, with this
            // handler passed to it.
            MainThreadPoster.post(new ShowErrorTask(this, errorMessage));
        }
    }

    /**
     * The given controller is left alone; every other controller that is ready and PLAYING is
     * paused, and a null map does nothing.
     */
    public final void pauseOtherMarkers(ArPlaybackController controller) {
        if (trackables != null) {
            for (ArPlaybackController trackable : trackables.values()) {
                if (trackable != controller &&
                        trackable.player.state == MediaPlayback.PlayerState.PLAYING &&
                        trackable.isReady()) {
                    trackable.player.pause();
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay also gives up its layout space.
     */
    public final void setOverlayVisible(boolean visible) {
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /** What the user asked of the AR screen (the capture button sets screenshotRequested). */
    public MediaPlayback.PlayerUiState uiState = new MediaPlayback.PlayerUiState();

    /**
     * Takes the views and the markers' controllers; each controller gets a player for its video
     * file in app storage and the shared UI state. Shows the loading overlay until set-up ends.
     */
    public void init(FrameLayout container, HashMap<String, ArPlaybackController> trackables,
                     PlaybackMarker host, ProgressBar loadingView, ARMarkerInfo markerInfo) {
        this.container = container;
        this.trackables = trackables;
        this.host = host;
        this.loadingView = loadingView;
        this.markerInfo = markerInfo;
        // Fills resumeMessage and replayMessage from the container's resources; the binding object
        // itself is not kept.
        new VuforiaARControlHandler_ViewBinding(this, container);
        for (ArPlaybackController trackable : trackables.values()) {
            trackable.listener = this;
            trackable.uiState = uiState;
            // A controller that already has a player keeps it, so a repeated init reuses players
            // left by onDestroy.
            if (trackable.player == null) {
                trackable.player = new MediaPlayback(
                        FileUtils.findInAppStorage(activity, trackable.videoInfo.getFileName()));
            }
        }
        setOverlayVisible(true);
    }

    /** Reloads the videos; one that was playing at the pause resumes when its marker is seen again. */
    public void onResume() {
        if (trackables != null) {
            for (ArPlaybackController trackable : trackables.values()) {
                // Players that are still ready are left as they are, and their resumePending is
                // not changed.
                if (trackable.player != null && !trackable.player.isReady()) {
                    trackable.player.load();
                    trackable.resumePending = trackable.wasPlaying;
                }
            }
        }
        // The GL view and renderer stay null until set-up succeeds, so an earlier resume only
        // reloads players.
        if (glView != null) {
            glView.onResume();
        }
        if (renderer != null) {
            renderer.isActive = true;
            renderer.renderHelper.init();
        }
    }

    /** Stops drawing and saves each video's position before unloading it. */
    public void onPause() {
        // Drawing is switched off before the GL view pauses its surface; the players are then
        // paused through their controllers.
        if (renderer != null) {
            renderer.isActive = false;
            renderer.renderHelper.stop();
        }
        if (glView != null) {
            glView.onPause();
        }
        if (trackables != null) {
            for (ArPlaybackController trackable : trackables.values()) {
                if (trackable.player != null) {
                    trackable.pausePlayback();
                }
            }
        }
    }

    /** Lets go of the renderer, the GL view, the players and the dialog (the session tears down the tracker). */
    public void onDestroy() {
        // The renderer is released and cleared so later lifecycle calls skip it; the GL view
        // leaves the container only when both exist, but the field is cleared either way.
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (glView != null && container != null) {
            container.removeView(glView);
        }
        glView = null;
        if (trackables != null) {
            for (ArPlaybackController trackable : trackables.values()) {
                if (trackable.player != null) {
                    // Players are unloaded but stay on their controllers, where a later init finds
                    // and keeps them.
                    trackable.player.unload();
                }
            }
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
