package lib.mobile.adapters.mediation;

import ads.bridge.AdEventWrapper;
import lib.mobile.services.sdk.ads.formats.CustomAd;
import lib.mobile.services.sdk.ads.mediation.MediationListener;

/** Stand-in for the mediation adapter of the Google Mobile Ads SDK (carried as lib.mobile.adapters.mediation): its loaded listener and ad wrapper. */
public interface MediationAdapter {
    class LoadedListener implements CustomAd.OnLoadedListener {
        public MediationListener mediationListener;
        public MediationAdapter adapter;
    }

    class AdWrapper {
        public final AdEventWrapper ad;

        public AdWrapper(AdEventWrapper ad) {
            this.ad = ad;
        }
    }
}
