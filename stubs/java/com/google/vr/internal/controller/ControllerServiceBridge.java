package com.google.vr.internal.controller;

import com.google.vr.vrcore.controller.api.ControllerEventPacket;
import com.google.vr.vrcore.controller.api.ControllerEventPacket2;
import com.google.vr.vrcore.controller.api.ControllerListenerOptions;
import com.google.vr.vrcore.controller.api.ControllerOrientationEvent;

import java.lang.ref.WeakReference;

import vr.controller.api.ControllerListener;

/**
 * Stand-in for Google VR's ControllerServiceBridge (not served), with only what
 * vr.controller.api.ControllerListener calls: the listener binder (c_2) holding its registration
 * (d_2: callbacks and options) weakly, and the packet step a(ControllerEventPacket2), which does
 * nothing here.
 */
public class ControllerServiceBridge {

    /** What a registered controller listener is told. */
    public interface Callbacks {
        void onControllerStateChanged(int oldState, int newState);

        void onControllerEventPacket(ControllerEventPacket packet);

        void onControllerEventPacket2(ControllerEventPacket2 packet);

        void onControllerRecentered(ControllerOrientationEvent event);
    }

    public static void a(ControllerEventPacket2 packet) {
    }

    /** A registration: its callbacks and options. */
    public static class d_2 {
        public final Callbacks a;
        public final ControllerListenerOptions b;

        public d_2(Callbacks callbacks, ControllerListenerOptions options) {
            this.a = callbacks;
            this.b = options;
        }
    }

    /** The listener binder handed to the controller service. */
    public static class c_2 extends ControllerListener.ControllerListenerStub {
        public final WeakReference<d_2> a;

        public c_2(d_2 registration) {
            this.a = new WeakReference<>(registration);
        }
    }
}
