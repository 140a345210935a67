package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google VR's vrcore ControllerListenerOptions (not served). No controller is rebuilt here, so it
 * carries no data.
 */
public class ControllerListenerOptions implements Parcelable {

    public static final Creator<ControllerListenerOptions> CREATOR = new Creator<ControllerListenerOptions>() {
        @Override
        public ControllerListenerOptions createFromParcel(Parcel in) {
            return new ControllerListenerOptions();
        }

        @Override
        public ControllerListenerOptions[] newArray(int size) {
            return new ControllerListenerOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
