package com.google.vr.vrcore.controller.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google VR's vrcore ControllerEventPacket (not served). No controller is rebuilt here, so it
 * carries no data.
 */
public class ControllerEventPacket implements Parcelable {

    public static final Creator<ControllerEventPacket> CREATOR = new Creator<ControllerEventPacket>() {
        @Override
        public ControllerEventPacket createFromParcel(Parcel in) {
            return new ControllerEventPacket();
        }

        @Override
        public ControllerEventPacket[] newArray(int size) {
            return new ControllerEventPacket[size];
        }
    };

    /** Hands the packet back after the listener has used it (recycle); nothing is pooled here. */
    public void g() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
