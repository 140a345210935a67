package app.mobile.core.feature.camera.injection;

/**
 * The AR prepare screen's component; implemented by CameraActivityComponent.
 */
public interface CameraComponent {
}
