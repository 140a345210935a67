package com.google.android.gms.internal;

import android.content.Context;

/** Stand-in for the Volley factory that Play services carries (obfuscated zzac): a new request queue. */
public final class zzac {
    private zzac() {
    }

    /**
     * The context is ignored, and the queue is never started.
     */
    public static zzl zza(Context context) {
        return new zzl();
    }
}
