package app.mobile.core.feature.camera.injection.module;

import android.app.Activity;

/**
 * The AR camera fragment's module: the activity it runs in.
 */
public class CameraModule {

    /**
     * Read anew by each AR control handler the fragment component builds.
     */
    public final Activity activity;

    public CameraModule(Activity activity) {
        this.activity = activity;
    }
}
