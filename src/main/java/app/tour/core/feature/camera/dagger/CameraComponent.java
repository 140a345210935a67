package app.tour.core.feature.camera.dagger;

import com.draratro.mobiletour.feature.camera.CameraActivity;

/**
 * The camera screen's component: injects CameraActivity.
 */
public interface CameraComponent {

    /**
     * Sets the activity's injected fields; call it before they are read.
     */
    void inject(CameraActivity activity);
}
