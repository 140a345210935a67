package com.google.vr.sdk.widgets.video;

import com.google.vr.sdk.widgets.common.VrEventListener;

/** Stand-in for Google VR's VrVideoEventListener (the GVR SDK is not on this host). */
public class VrVideoEventListener extends VrEventListener {

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
