package com.vuforia;

/** Stand-in for the Vuforia engine's STORAGE_TYPE constants (Vuforia is not on this host). */
public final class STORAGE_TYPE {
    public static final int STORAGE_APP = 0;
    public static final int STORAGE_APPRESOURCE = 1;
    public static final int STORAGE_ABSOLUTE = 2;

    private STORAGE_TYPE() {
    }
}
