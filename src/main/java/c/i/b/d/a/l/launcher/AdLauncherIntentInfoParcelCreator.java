/*
 * Converts AdLauncherIntentInfoParcel to and from an Android Parcel. writeToParcel writes nine
 * fields under ids 1 through 9. readFromParcel reads up to an end position, matches each id to a
 * local, and passes all nine to the constructor in id order. createFromParcel and newArray are the
 * Creator entry points the platform calls.
 */
package c.i.b.d.a.l.launcher;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdLauncherIntentInfoParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public class AdLauncherIntentInfoParcelCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        // Returns a typed array, so arrays restored through this Creator hold
        // AdLauncherIntentInfoParcel elements rather than plain Objects.
        return new AdLauncherIntentInfoParcel[size];
    }

    public static void writeToParcel(AdLauncherIntentInfoParcel parcel, Parcel dest, int flags) {
        // The value taken here goes back to zzb.zzaj after the last field, so those two calls must
        // bracket every field write; a new field belongs between them under an id not yet used.
        int headerStart = zzb.zzcm(dest);
        zzb.zzc(dest, 1, parcel.a);
        zzb.zza(dest, 2, parcel.b_3, false);
        zzb.zza(dest, 3, parcel.c_4, false);
        zzb.zza(dest, 4, parcel.d, false);
        zzb.zza(dest, 5, parcel.e, false);
        zzb.zza(dest, 6, parcel.f, false);
        zzb.zza(dest, 7, parcel.g, false);
        zzb.zza(dest, 8, parcel.h, false);
        zzb.zza(dest, 9, parcel.i, flags, false);
        zzb.zzaj(dest, headerStart);
    }

    public AdLauncherIntentInfoParcel readFromParcel(Parcel source) {
        // All nine values start as null or zero, so an id that is absent from the parcel leaves
        // its constructor argument at that default.
        String lastString = null;
        String flags = null;
        String componentName = null;
        String packageName = null;
        String mimeType = null;
        String uri = null;
        String firstString = null;
        int end = zza.zzcl(source);
        Intent intent = null;
        int i = 0;
        while (source.dataPosition() < end) {
            int header = zza.zzck(source);
            switch (zza.zzgi(header)) {
                case 1:
                    i = zza.zzg(source, header);
                    break;
                case 2:
                    firstString = zza.zzq(source, header);
                    break;
                case 3:
                    uri = zza.zzq(source, header);
                    break;
                case 4:
                    mimeType = zza.zzq(source, header);
                    break;
                case 5:
                    packageName = zza.zzq(source, header);
                    break;
                case 6:
                    componentName = zza.zzq(source, header);
                    break;
                case 7:
                    flags = zza.zzq(source, header);
                    break;
                case 8:
                    lastString = zza.zzq(source, header);
                    break;
                case 9:
                    intent = (Intent) zza.zza(source, header, Intent.CREATOR);
                    break;
                default:
                    zza.zzb(source, header);
                    break;
            }
        }
        // The loop stops once the position reaches or passes end; only an exact match builds the
        // object, and a read that ran past end throws instead.
        if (source.dataPosition() == end) {
            return new AdLauncherIntentInfoParcel(i, firstString, uri, mimeType, packageName, componentName, flags, lastString, intent);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }
}
