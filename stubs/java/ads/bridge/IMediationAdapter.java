/*
 * Declares the calls a mediation adapter answers over binder: ad requests, rewarded-video setup,
 * lifecycle and adapter info bundles.
 */
package ads.bridge;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import app.vendor.services.play.ads.internal.reward.mediation.client.RewardedVideoListener;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.dynamic.zzd;

import java.util.List;

/** Stand-in for the mediation adapter binder interface of the Google Mobile Ads SDK: the calls its adapters answer. */
public interface IMediationAdapter {
    void requestInterstitialAd(zzd context, AdRequestParcel request, String serverParameters, MediationAdapterListener listener) throws RemoteException;

    void requestInterstitialAd(zzd context, AdRequestParcel request, String serverParameters, String adapterClassName, MediationAdapterListener listener) throws RemoteException;

    void requestNativeAd(zzd context, AdRequestParcel request, String serverParameters, String adapterClassName, MediationAdapterListener listener,
                         NativeAdOptionsParcel options, List<String> customTemplates) throws RemoteException;

    void requestBannerAd(zzd context, AdSizeParcel size, AdRequestParcel request, String serverParameters, MediationAdapterListener listener) throws RemoteException;

    void requestBannerAd(zzd context, AdSizeParcel size, AdRequestParcel request, String serverParameters, String adapterClassName,
                         MediationAdapterListener listener) throws RemoteException;

    zzd getView() throws RemoteException;

    void showInterstitial() throws RemoteException;

    void destroy() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void loadAd(AdRequestParcel request, String serverParameters, String accountId) throws RemoteException;

    void loadAd(AdRequestParcel request, String serverParameters) throws RemoteException;

    void initialize(zzd context, AdRequestParcel request, String adUnitId, RewardedVideoListener listener, String serverParameters) throws RemoteException;

    void showVideo() throws RemoteException;

    Bundle getAdapterInfo() throws RemoteException;

    Bundle getBannerAdapterInfo() throws RemoteException;

    Bundle getInterstitialAdapterInfo() throws RemoteException;

    void setAdapterContext(zzd context) throws RemoteException;

    AppInstallAdMapper getAppInstallAdMapper() throws RemoteException;

    ContentAdMapper getContentAdMapper() throws RemoteException;

    /**
     * Adds nothing to Binder, so incoming transactions reach none of these methods, unlike a
     * generated AIDL stub, whose onTransact dispatches them.
     */
    abstract class Stub extends Binder implements IMediationAdapter {
    }
}
