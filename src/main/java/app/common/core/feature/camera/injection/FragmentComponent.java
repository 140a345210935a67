package app.common.core.feature.camera.injection;

/**
 * The camera screen's component as the QR camera fragment asks its activity for it; implemented by
 * FragmentComponentImpl.
 */
public interface FragmentComponent {
}
