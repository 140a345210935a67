package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' older obfuscated name (zza) of SafeParcelReader: the same calls, by those names. */
public final class zza {
    private zza() {
    }

    public static int zzcl(Parcel parcel) { return SafeParcelReader.validateObjectHeader(parcel); }
    public static int zzck(Parcel parcel) { return SafeParcelReader.readHeader(parcel); }
    public static int zzgi(int header) { return SafeParcelReader.getFieldId(header); }
    public static int zzg(Parcel parcel, int header) { return SafeParcelReader.readInt(parcel, header); }
    public static String zzq(Parcel parcel, int header) { return SafeParcelReader.readString(parcel, header); }
    public static <T extends Parcelable> T zza(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }
    public static void zzb(Parcel parcel, int header) { SafeParcelReader.skipUnknownField(parcel, header); }
}
