/*
 * Adapts a native-ad loaded callback to an AdEventListenerInterface binder stub. Each incoming
 * event is wrapped twice and reported to the mediation listener as a loaded ad from the callback's
 * adapter.
 */
package ads.bridge;

import lib.mobile.adapters.mediation.MediationAdapter;
import lib.mobile.services.sdk.ads.formats.CustomAd;
import lib.mobile.services.sdk.ads.mediation.MediationListener;

@AdsComponent
public class AdEventForwarder extends AdEventListenerInterface.Stub {
    public final CustomAd.OnLoadedListener callback;

    public void onAdEvent(AdEvent event) {
        CustomAd.OnLoadedListener loadedListener = callback;
        AdEventWrapper wrapper = new AdEventWrapper(event);
        // The stored callback must be a MediationAdapter.LoadedListener, and its listener a
        // MediationListenerImpl; any other type throws ClassCastException here or in the call
        // below.
        MediationAdapter.LoadedListener adapterListener = (MediationAdapter.LoadedListener) loadedListener;
        MediationListener mediationListener = adapterListener.mediationListener;
        MediationAdapter adapter = adapterListener.adapter;
        MediationAdapter.AdWrapper adWrapper = new MediationAdapter.AdWrapper(wrapper);
        ((MediationListenerImpl) mediationListener).onAdLoaded(adapter, adWrapper);
    }

    public AdEventForwarder(CustomAd.OnLoadedListener callback) {
        this.callback = callback;
    }
}
