/*
 * Exposes a MediationAdapter through the IMediationAdapter binder stub. Banner and interstitial
 * requests unwrap the caller's context into an Activity, parse the JSON server parameters, convert
 * the request and size parcels, and forward them to the adapter cast to CustomEventAdapter;
 * getView, showInterstitial and destroy then read that adapter's fields. Every exception raised
 * while preparing or forwarding these calls is replaced by a bare RemoteException, so its cause is
 * not carried across. Native, rewarded-video and loadAd calls do nothing, and pause and resume
 * throw RemoteException unconditionally.
 */
package ads.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdapter;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.NetworkExtras;
import app.vendor.services.play.ads.internal.reward.mediation.client.RewardedVideoListener;

import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@AdsInternal
public final class MediationAdapterWrapper<NETWORK_EXTRAS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters> extends IMediationAdapter.Stub {
    /**
     * Checked with instanceof to decide which formats are allowed, but every forwarding call casts
     * it to CustomEventAdapter, so any other implementation ends in RemoteException.
     */
    public final MediationAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS> adapter;
    /**
     * Passed unchanged to each banner and interstitial request.
     */
    public final NETWORK_EXTRAS networkExtras;

    public MediationAdapterWrapper(MediationAdapter<NETWORK_EXTRAS, SERVER_PARAMETERS> adapter, NETWORK_EXTRAS networkExtras) {
        this.adapter = adapter;
        this.networkExtras = networkExtras;
    }

    /**
     * Turns a flat JSON object into a string map and hands it to a new instance of the class the
     * adapter's b() returns, through that instance's a(). Malformed JSON and any failure to
     * instantiate or populate the instance all become RemoteException.
     */
    public final MediationServerParameters parseServerParameters(String serverParameters) throws RemoteException {
        Map<String, String> parameters;
        try {
            if (serverParameters != null) {
                JSONObject serverParametersJson = new JSONObject(serverParameters);
                parameters = new HashMap<>(serverParametersJson.length());
                Iterator<String> iter = serverParametersJson.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // getString yields each value's string form, so {"id":"x","n":5} becomes id to
                    // "x" and n to "5".
                    parameters.put(key, serverParametersJson.getString(key));
                }
            } else {
                // A null parameter string is not an error: the adapter receives an empty map.
                parameters = new HashMap<>(0);
            }
        } catch (Throwable t) {
            throw new RemoteException();
        }
        CustomEventAdapter customEventAdapter = (CustomEventAdapter) this.adapter;
        try {
            MediationServerParameters serverParams = (MediationServerParameters) customEventAdapter.b().newInstance();
            serverParams.a(parameters);
            return serverParams;
        } catch (Throwable t) {
            throw new RemoteException();
        }
    }

    @Override
    public void requestInterstitialAd(zzd adapterContext, AdRequestParcel adRequest, String serverParameters, MediationAdapterListener listener) throws RemoteException {
        // Delegates with a null adapter class name.
        requestInterstitialAd(adapterContext, adRequest, serverParameters, (String) null, listener);
    }

    @Override
    public void requestInterstitialAd(zzd adapterContext, AdRequestParcel adRequest, String serverParameters, String adapterClassName, MediationAdapterListener listener) throws RemoteException {
        if (this.adapter instanceof MediationInterstitialAdapter) {
            MediationInterstitialAdapter interstitialAdapter;
            CustomEventListenerAdapter listenerAdapter;
            Activity activity;
            MediationServerParameters mediationServerParameters;
            MediationAdRequest mediationRequest;
            NETWORK_EXTRAS extras;
            try {
                interstitialAdapter = (MediationInterstitialAdapter) this.adapter;
                listenerAdapter = new CustomEventListenerAdapter<>(listener);
                // The context must unwrap to an Activity; any other object fails this cast inside
                // the try and surfaces as RemoteException.
                activity = (Activity) zze.zzad(adapterContext);
                int requestValue = adRequest.g;
                // Parsed before the adapter is touched, so bad parameters abort the request
                // without calling the adapter.
                mediationServerParameters = parseServerParameters(serverParameters);
                mediationRequest = MediationConverters.toMediationRequest(adRequest);
                extras = this.networkExtras;
            } catch (Throwable t) {
                throw new RemoteException();
            }
            CustomEventAdapter customEventAdapter = (CustomEventAdapter) interstitialAdapter;
            try {
                // Results reach the caller only through listenerAdapter, built around the binder
                // listener; the method itself returns nothing on success.
                customEventAdapter.a(listenerAdapter, activity, mediationServerParameters, mediationRequest, extras);
                return;
            } catch (Throwable t) {
                throw new RemoteException();
            }
        }
        // Reached only when the adapter lacks interstitial support; the caller gets a
        // RemoteException.
        String valueOf = String.valueOf(this.adapter.getClass().getCanonicalName());
        String message = valueOf.length() != 0 ? "MediationAdapter is not a MediationInterstitialAdapter: ".concat(valueOf) : new String("MediationAdapter is not a MediationInterstitialAdapter: ");
        throw new RemoteException();
    }

    /**
     * Native requests are accepted and ignored: the listener gets no callback and nothing is
     * thrown.
     */
    @Override
    public void requestNativeAd(zzd adapterComponentContainer, AdRequestParcel adapterRequestParcel, String serverParameters, String adapterClassName, MediationAdapterListener listener, NativeAdOptionsParcel nativeAdOptions, List<String> customTemplates) {
    }

    @Override
    public void requestBannerAd(zzd adapterContext, AdSizeParcel adSizeParcel, AdRequestParcel adRequest, String serverParameters, MediationAdapterListener listener) throws RemoteException {
        // Same as the six-argument form with a null adapter class name.
        requestBannerAd(adapterContext, adSizeParcel, adRequest, serverParameters, (String) null, listener);
    }

    @Override
    public void requestBannerAd(zzd adapterContext, AdSizeParcel adSizeParcel, AdRequestParcel adRequest, String serverParameters, String adapterClassName, MediationAdapterListener listener) throws RemoteException {
        if (this.adapter instanceof MediationBannerAdapter) {
            MediationBannerAdapter bannerAdapter;
            CustomEventListenerAdapter listenerAdapter;
            Activity activity;
            MediationServerParameters mediationServerParameters;
            AdSize adSize;
            MediationAdRequest mediationRequest;
            NETWORK_EXTRAS extras;
            try {
                bannerAdapter = (MediationBannerAdapter) this.adapter;
                listenerAdapter = new CustomEventListenerAdapter<>(listener);
                activity = (Activity) zze.zzad(adapterContext);
                int requestValue = adRequest.g;
                mediationServerParameters = parseServerParameters(serverParameters);
                // Size and request are both converted inside the first try, so a conversion
                // failure aborts before the adapter is called.
                adSize = MediationConverters.toAdSize(adSizeParcel);
                mediationRequest = MediationConverters.toMediationRequest(adRequest);
                extras = this.networkExtras;
            } catch (Throwable t) {
                throw new RemoteException();
            }
            CustomEventAdapter customEventAdapter = (CustomEventAdapter) bannerAdapter;
            try {
                // The banner outcome also flows back through listenerAdapter; getView later reads
                // the adapter's a_4 field.
                customEventAdapter.a(listenerAdapter, activity, mediationServerParameters, adSize, mediationRequest, extras);
                return;
            } catch (Throwable t) {
                throw new RemoteException();
            }
        }
        // Non-banner adapters cannot take banner requests; callers get RemoteException.
        String valueOf = String.valueOf(this.adapter.getClass().getCanonicalName());
        String message = valueOf.length() != 0 ? "MediationAdapter is not a MediationBannerAdapter: ".concat(valueOf) : new String("MediationAdapter is not a MediationBannerAdapter: ");
        throw new RemoteException();
    }

    @Override
    public zzd getView() throws RemoteException {
        // Only banner adapters pass; the adapter's a_4 field is handed to zze.zzae and that result
        // is returned.
        if (this.adapter instanceof MediationBannerAdapter) {
            try {
                return zze.zzae(((CustomEventAdapter) this.adapter).a_4);
            } catch (Throwable t) {
                throw new RemoteException();
            }
        }
        String valueOf = String.valueOf(this.adapter.getClass().getCanonicalName());
        String message = valueOf.length() != 0 ? "MediationAdapter is not a MediationBannerAdapter: ".concat(valueOf) : new String("MediationAdapter is not a MediationBannerAdapter: ");
        throw new RemoteException();
    }

    @Override
    public void showInterstitial() throws RemoteException {
        // Calls showInterstitial on the adapter's c_4 field; if that field is null the failure
        // surfaces as RemoteException.
        if (this.adapter instanceof MediationInterstitialAdapter) {
            try {
                ((CustomEventAdapter) this.adapter).c_4.showInterstitial();
                return;
            } catch (Throwable t) {
                throw new RemoteException();
            }
        }
        String valueOf = String.valueOf(this.adapter.getClass().getCanonicalName());
        String message = valueOf.length() != 0 ? "MediationAdapter is not a MediationInterstitialAdapter: ".concat(valueOf) : new String("MediationAdapter is not a MediationInterstitialAdapter: ");
        throw new RemoteException();
    }

    @Override
    public void destroy() throws RemoteException {
        // Both fields are null-checked, so destroying before any request, or after only one format
        // was used, skips the missing one.
        try {
            CustomEventAdapter customEventAdapter = (CustomEventAdapter) this.adapter;
            if (customEventAdapter.b != null) {
                customEventAdapter.b.destroy();
            }
            if (customEventAdapter.c_4 != null) {
                customEventAdapter.c_4.destroy();
            }
        } catch (Throwable t) {
            throw new RemoteException();
        }
    }

    @Override
    public boolean isInitialized() {
        // Reports ready unconditionally; no setup step is tracked.
        return true;
    }

    @Override
    public void pause() throws RemoteException {
        // Pausing is unsupported: callers always receive RemoteException.
        throw new RemoteException();
    }

    @Override
    public void resume() throws RemoteException {
        throw new RemoteException();
    }

    /**
     * Plain ad loads are accepted and ignored.
     */
    @Override
    public void loadAd(AdRequestParcel adRequestParcel, String serverParameters, String accountId) {
    }

    @Override
    public void loadAd(AdRequestParcel adRequestParcel, String serverParameters) {
    }

    /**
     * Rewarded-video setup is a no-op, and rewardListener is never called from here.
     */
    @Override
    public void initialize(zzd adapterContext, AdRequestParcel adRequestParcel, String adUnitId, RewardedVideoListener rewardListener, String serverParameters) {
    }

    @Override
    public void showVideo() {
    }

    /**
     * Each call returns a new empty Bundle, so no state is shared between callers.
     */
    @Override
    public Bundle getAdapterInfo() {
        return new Bundle();
    }

    @Override
    public Bundle getBannerAdapterInfo() {
        return new Bundle();
    }

    @Override
    public void setAdapterContext(zzd context) {
    }

    /**
     * No native ad mappers exist here; callers must handle null.
     */
    @Override
    public AppInstallAdMapper getAppInstallAdMapper() {
        return null;
    }

    @Override
    public ContentAdMapper getContentAdMapper() {
        return null;
    }

    @Override
    public Bundle getInterstitialAdapterInfo() {
        return new Bundle();
    }
}
