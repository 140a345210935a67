/*
 * Ignores what is in the parcel, unlike the SDK's packet, which reads controller events from it.
 */
package com.google.vr.vrcore.controller.api;

import android.os.Parcel;

/**
 * Stand-in for Google VR's vrcore ControllerEventPacket2 (not served); carries no data.
 */
public class ControllerEventPacket2 extends ControllerEventPacket {

    public static final Creator<ControllerEventPacket2> CREATOR = new Creator<ControllerEventPacket2>() {
        @Override
        public ControllerEventPacket2 createFromParcel(Parcel in) {
            return new ControllerEventPacket2();
        }

        @Override
        public ControllerEventPacket2[] newArray(int size) {
            return new ControllerEventPacket2[size];
        }
    };
}
