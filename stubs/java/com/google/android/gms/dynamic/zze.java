package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for Play services' ObjectWrapper (obfuscated zze): wraps an in-process object as a binder
 * (zzae) and unwraps it again (zzad; null for anything it did not wrap).
 */
public final class zze extends Binder implements zzd {
    private final Object wrapped;

    private zze(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static zzd zzae(Object object) {
        return new zze(object);
    }

    public static Object zzad(zzd wrapper) {
        return wrapper instanceof zze ? ((zze) wrapper).wrapped : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
