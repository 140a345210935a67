package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' older obfuscated name (zzb) of SafeParcelWriter: the same calls, by those names. */
public final class zzb {
    private zzb() {
    }

    public static int zzcm(Parcel parcel) { return SafeParcelWriter.beginObjectHeader(parcel); }
    public static void zzaj(Parcel parcel, int start) { SafeParcelWriter.finishObjectHeader(parcel, start); }
    public static void zzc(Parcel parcel, int id, int value) { SafeParcelWriter.writeInt(parcel, id, value); }
    public static void zza(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }
    public static void zza(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }
}
