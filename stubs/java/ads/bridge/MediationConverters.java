package ads.bridge;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;

/** Stand-in for the parcel converters of the Google Mobile Ads SDK for mediation requests (nothing of the parcels is carried over: no ad is served). */
public final class MediationConverters {
    private MediationConverters() {
    }

    public static MediationAdRequest toMediationRequest(AdRequestParcel request) {
        return new MediationAdRequest();
    }

    public static AdSize toAdSize(AdSizeParcel size) {
        return new AdSize();
    }
}
