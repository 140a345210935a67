package ads.bridge;

import lib.mobile.adapters.mediation.MediationAdapter;
import lib.mobile.services.sdk.ads.mediation.MediationListener;

/** Stand-in for the mediation listener of the Google Mobile Ads SDK (no ad is served: a loaded ad is dropped). */
public class MediationListenerImpl implements MediationListener {
    public void onAdLoaded(MediationAdapter adapter, MediationAdapter.AdWrapper ad) {
    }
}
