package com.google.vr.sdk.widgets.common;

/** Stand-in for Google VR's widget VrEventListener (the GVR SDK is not on this host): callbacks that do nothing unless overridden. */
public class VrEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
