/*
 * Serializes GInAppPurchaseManagerInfoParcel in SafeParcel format so it can travel in a Parcel,
 * and rebuilds it on the receiving side. writeInfoToParcel writes an object header, the int at
 * field id 1 and four binders at ids 3 to 6, then patches the header with the total length.
 * readInfoFromParcel reads field headers until the recorded end and assigns each value by its id.
 * Android reaches both through createFromParcel and newArray under the Parcelable.Creator
 * contract.
 */
package ads.purchase.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.purchase.GInAppPurchaseManagerInfoParcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class InAppPurchaseInfoCreator implements Parcelable.Creator {
    public InAppPurchaseInfoCreator() {
    }

    public static void writeInfoToParcel(GInAppPurchaseManagerInfoParcel info, Parcel parcel) {
        // beginObjectHeader reserves the header and returns its position, which finishObjectHeader
        // needs later to fill in the final size.
        int parcelInt = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, info.a_4);
        // With writeNull set to false, a null binder is left out entirely, and the reader then
        // keeps its null default for that id.
        SafeParcelWriter.writeIBinder(parcel, 3, info.P(), false);
        SafeParcelWriter.writeIBinder(parcel, 4, info.Q(), false);
        SafeParcelWriter.writeIBinder(parcel, 5, info.R(), false);
        SafeParcelWriter.writeIBinder(parcel, 6, info.O(), false);
        SafeParcelWriter.finishObjectHeader(parcel, parcelInt);
    }

    public GInAppPurchaseManagerInfoParcel readInfoFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        IBinder iBinder3 = null;
        IBinder iBinder4 = null;
        // Fields may come in any order or be absent; an absent field keeps its default of 0 or
        // null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    iBinder3 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    iBinder4 = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown ids, including the unused id 2, are skipped by their encoded size,
                    // so a parcel with extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at end. If a field's size ran past it, the position overshoots
        // and a ParseException is thrown instead of returning partial data.
        if (parcel.dataPosition() == end) {
            return new GInAppPurchaseManagerInfoParcel(version, iBinder, iBinder2, iBinder3, iBinder4);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new GInAppPurchaseManagerInfoParcel[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readInfoFromParcel(parcel);
    }
}
