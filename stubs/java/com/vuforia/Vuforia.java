package com.vuforia;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Vuforia engine's Vuforia class (Vuforia is not on this host): hints are kept; no alpha is needed. */
public final class Vuforia {

    private static final Map<Integer, Integer> hints = new HashMap<>();

    private Vuforia() {
    }

    public static synchronized boolean setHint(long hint, int value) {
        hints.put((int) hint, value);
        // Unknown hints are accepted here too.
        return true;
    }

    /** The value last set for a hint (null if never set). */
    public static synchronized Integer getHint(long hint) {
        return hints.get((int) hint);
    }

    public static boolean requiresAlpha() {
        return false;
    }
}
