package com.vuforia;

/** Stand-in for the Vuforia engine's CameraDevice (Vuforia is not on this host): keeps the focus mode; every mode is supported. */
public final class CameraDevice {

    public static final class FOCUS_MODE {
        public static final int FOCUS_MODE_NORMAL = 0;
        public static final int FOCUS_MODE_TRIGGERAUTO = 1;
        public static final int FOCUS_MODE_CONTINUOUSAUTO = 2;
        public static final int FOCUS_MODE_INFINITY = 3;
        public static final int FOCUS_MODE_MACRO = 4;

        private FOCUS_MODE() {
        }
    }

    private static final CameraDevice INSTANCE = new CameraDevice();

    private int focusMode = FOCUS_MODE.FOCUS_MODE_NORMAL;

    private CameraDevice() {
    }

    public static CameraDevice getInstance() {
        return INSTANCE;
    }

    public synchronized boolean setFocusMode(int mode) {
        if (mode < FOCUS_MODE.FOCUS_MODE_NORMAL || mode > FOCUS_MODE.FOCUS_MODE_MACRO) {
            return false;
        }
        focusMode = mode;
        return true;
    }

    /** The focus mode last set. */
    public synchronized int getFocusMode() {
        return focusMode;
    }
}
