package app.common.core.feature.camera.injection;

import app.common.core.feature.camera.injection.module.QrCameraModule;

/**
 * The QR camera fragment's component: its module and the camera screen's component, read by
 * QRCameraFragment.injectComponent. The builder argument is not read (callers pass null).
 */
public final class DaggerQrCameraInjector {

    public final QrCameraModule qrCameraModule;
    public final FragmentComponent fragmentComponent;

    /**
     * Both values are stored as given, without null checks; the builder argument is dropped.
     */
    public DaggerQrCameraInjector(QrCameraModule qrCameraModule, FragmentComponent fragmentComponent, Object builder) {
        this.qrCameraModule = qrCameraModule;
        this.fragmentComponent = fragmentComponent;
    }
}
