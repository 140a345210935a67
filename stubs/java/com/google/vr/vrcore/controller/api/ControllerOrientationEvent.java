package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google VR's vrcore ControllerOrientationEvent (not served). No controller is rebuilt here, so it
 * carries no data.
 */
public class ControllerOrientationEvent implements Parcelable {

    public static final Creator<ControllerOrientationEvent> CREATOR = new Creator<ControllerOrientationEvent>() {
        @Override
        public ControllerOrientationEvent createFromParcel(Parcel in) {
            return new ControllerOrientationEvent();
        }

        @Override
        public ControllerOrientationEvent[] newArray(int size) {
            return new ControllerOrientationEvent[size];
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
