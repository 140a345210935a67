package app.camera.ui.di;

/**
 * The photo sharing screen's component; implemented by PhotoSharingComponentImpl.
 */
public interface PhotoSharingComponent {
}
