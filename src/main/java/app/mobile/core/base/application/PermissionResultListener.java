package app.mobile.core.base.application;

/** An application that wants to hear when the location permission request was answered. */
public interface PermissionResultListener {
    /**
     * Takes no arguments, so nothing about the outcome is passed along.
     */
    void notifyPermissionGranted();
}
