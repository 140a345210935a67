/*
 * Camera modes, each paired with a lowercase string identifier held in a public mutable field.
 */
package app.camera.ui;

public enum CameraMode {
    AR("ar"),
    QR("qr"),
    FILTERS("filters"),
    UNKNOWN("unknown");

    public String type;

    CameraMode(String type) {
        this.type = type;
    }

}
