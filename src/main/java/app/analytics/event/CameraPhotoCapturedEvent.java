/*
 * Reports a photo captured by the filters camera, putting the photo id into the action and the
 * photo path into the label.
 */
package app.analytics.event;

public class CameraPhotoCapturedEvent implements AnalyticsEvent {

    public String photoPath;
    public String photoId;

    public CameraPhotoCapturedEvent(String photoPath, String photoId) {
        this.photoPath = photoPath;
        this.photoId = photoId;
    }

    @Override
    public String getAction() {
        // Each id gives its own action, e.g. id "42" yields "filters_camera_captured_photo:_42",
        // and a null id appends "null".
        return "filters_camera_captured_photo:_" + photoId;
    }

    @Override
    public String getLabel() {
        return photoPath;
    }

    @Override
    public String getCategory() {
        return "filters_camera_action";
    }
}
