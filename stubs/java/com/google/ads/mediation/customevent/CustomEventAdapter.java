package com.google.ads.mediation.customevent;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;

/**
 * Stand-in for the legacy AdMob CustomEventAdapter: no custom event is loaded (ad services are not
 * rebuilt), so the banner view (a_4), banner (b) and interstitial (c_4) stay null.
 */
@SuppressWarnings("rawtypes")
public class CustomEventAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    public View a_4;
    public Banner b;
    public Interstitial c_4;

    public interface Banner {
        void destroy();
    }

    public interface Interstitial {
        void showInterstitial();

        void destroy();
    }

    /** The server parameter type. */
    public Class<?> b() {
        return MediationServerParameters.class;
    }

    /** Interstitial request. */
    public void a(Object listener, Activity activity, MediationServerParameters parameters,
                  MediationAdRequest request, NetworkExtras extras) {
    }

    /** Banner request. */
    public void a(Object listener, Activity activity, MediationServerParameters parameters, AdSize size,
                  MediationAdRequest request, NetworkExtras extras) {
    }
}
