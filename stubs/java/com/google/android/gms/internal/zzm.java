package com.google.android.gms.internal;

/** Stand-in for the Volley Response callbacks that Play services carries (obfuscated zzm): listener types only. */
public final class zzm {
    private zzm() {
    }

    /** Error listener. */
    public interface zza {
    }

    /** Response listener. */
    public interface zzb<T> {
    }
}
