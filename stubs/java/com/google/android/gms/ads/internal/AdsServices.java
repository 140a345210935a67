/*
 * Each of the nine accessors returns the one shared Helpers object, so a caller reaches the same
 * methods whichever name it uses. Those methods do their Android, JSON and reflection work
 * directly, and resolveBaseUrl hands back its argument unchanged.
 */
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the Google Mobile Ads SDK's internal service locator, which the carried ads pieces
 * also name as ads.core, app.vendor.services.play.ads.internal, lib.mobile.services.sdk.ads.internal
 * and app.mobile.platform.services.ads.internal AdsServices (one class, pointed at from all four).
 * No ad or billing service is rebuilt: each accessor hands out the same helper, which does the plain
 * Android work asked for and reads the Play billing extras of an Intent as given.
 */
public final class AdsServices {
    private static final Helpers HELPERS = new Helpers();

    private AdsServices() {
    }

    public static Helpers getBillingUtils() { return HELPERS; }
    public static Helpers getOrientationHelper() { return HELPERS; }
    public static Helpers getPayloadGenerator() { return HELPERS; }
    public static Helpers getUtils() { return HELPERS; }
    public static Helpers activityHelper() { return HELPERS; }
    public static Helpers viewHelper() { return HELPERS; }
    public static Helpers layoutHelper() { return HELPERS; }
    public static Helpers getIntentLauncher() { return HELPERS; }
    public static Helpers getInstance() { return HELPERS; }

    public static final class Helpers {
        // Billing extras and purchase JSON fields of the Play in-app billing protocol.
        public int getIntentResponseCode(Intent data) {
            return data == null ? 6 : responseCode(data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE"));
        }

        public int getBundleResponseCode(Bundle bundle) {
            return bundle == null ? 6 : responseCode(bundle.get("RESPONSE_CODE"));
        }

        private static int responseCode(Object value) {
            // A missing code means OK; anything that is not a number is an error (6).
            if (value == null) return 0;
            return value instanceof Number ? ((Number) value).intValue() : 6;
        }

        public String getPurchaseData(Intent data) {
            return data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        }

        public String getDataSignature(Intent data) {
            return data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
        }

        public String getPurchaseToken(String purchaseData) {
            return jsonField(purchaseData, "purchaseToken");
        }

        public String getDeveloperPayload(String purchaseData) {
            return jsonField(purchaseData, "developerPayload");
        }

        private static String jsonField(String json, String name) {
            if (json == null) return null;
            try {
                JSONObject object = new JSONObject(json);
                return object.has(name) ? object.getString(name) : null;
            } catch (Exception e) {
                return null;
            }
        }

        public String generatePayload() {
            return UUID.randomUUID().toString();
        }

        public int getLandscapeOrientation() { return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; }
        public int getPortraitOrientation() { return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; }

        public boolean isAdapterPresent(ClassLoader loader, Class<?> adapterType, String className) {
            try {
                return adapterType.isAssignableFrom(Class.forName(className, false, loader));
            } catch (Throwable t) {
                return false;
            }
        }

        public String resolveBaseUrl(String url) {
            return url;
        }

        public void launch(Context context, Intent intent) {
            context.startActivity(intent);
        }

        private static ViewTreeObserver observer(Activity activity) {
            return activity.getWindow() == null ? null : activity.getWindow().getDecorView().getViewTreeObserver();
        }

        public void addGlobalLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
            ViewTreeObserver observer = observer(activity);
            if (observer != null) observer.addOnGlobalLayoutListener(listener);
        }

        public void removeGlobalLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
            ViewTreeObserver observer = observer(activity);
            if (observer != null) observer.removeOnGlobalLayoutListener(listener);
        }

        public void addScrollChangedListener(Activity activity, ViewTreeObserver.OnScrollChangedListener listener) {
            ViewTreeObserver observer = observer(activity);
            if (observer != null) observer.addOnScrollChangedListener(listener);
        }

        public void removeScrollChangedListener(Activity activity, ViewTreeObserver.OnScrollChangedListener listener) {
            ViewTreeObserver observer = observer(activity);
            if (observer != null) observer.removeOnScrollChangedListener(listener);
        }

        public void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }

        public void addScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
            view.getViewTreeObserver().addOnScrollChangedListener(listener);
        }

        public void addOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            addGlobalLayoutListener(view, listener);
        }

        public void addOnScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
            addScrollChangedListener(view, listener);
        }
    }
}
