/*
 * Starts Android activities either from a ready Intent or from one built out of the string fields
 * of an AdLauncherIntentInfoParcel, sending both through launchIntent, which logs, launches via
 * AdsServices and notifies the listener.
 */
package c.i.b.d.a.l.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.AdsServices;
import androidx.annotation.Keep;
import ads.bridge.Logger;

import com.google.android.gms.ads.internal.overlay.AdLauncherIntentInfoParcel;

@Keep
public class IntentLauncher {
    /**
     * Returns true once the launch call returns and false when no activity can handle the intent;
     * the listener, which may be null, is told only on success.
     */
    public boolean launchIntent(Context context, Intent intent, LaunchListener overlay) {
        try {
            String intentUri = String.valueOf(intent.toURI());
            Logger.info(intentUri.length() != 0 ? "Launching an intent: ".concat(intentUri) : new String("Launching an intent: "));
            AdsServices.getIntentLauncher().launch(context, intent);
            if (overlay != null) {
                overlay.onIntentLaunched();
            }
            return true;
        } catch (ActivityNotFoundException exception) {
            exception.getMessage();
            return false;
        }
    }

    public boolean launchFromParcel(Context context, AdLauncherIntentInfoParcel intentInfoParcel, LaunchListener overlay) {
        int flag = 0;
        if (intentInfoParcel == null) {
            return false;
        }
        // A prebuilt Intent in field i wins outright, and the string fields are ignored.
        if (intentInfoParcel.i != null) {
            return launchIntent(context, intentInfoParcel.i, overlay);
        }
        Intent intent = new Intent();
        // Field c_4 is required because it becomes the data URI; field d, when present, is set as
        // its MIME type alongside it.
        if (TextUtils.isEmpty(intentInfoParcel.c_4)) {
            return false;
        }
        if (TextUtils.isEmpty(intentInfoParcel.d)) {
            intent.setData(Uri.parse(intentInfoParcel.c_4));
        } else {
            intent.setDataAndType(Uri.parse(intentInfoParcel.c_4), intentInfoParcel.d);
        }
        intent.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(intentInfoParcel.e)) {
            intent.setPackage(intentInfoParcel.e);
        }
        if (!TextUtils.isEmpty(intentInfoParcel.f)) {
            // The component must read package/class; the limit of 2 splits only at the first
            // slash, so "p/a/b" gives package "p" and class "a/b", while a value with no slash
            // aborts the launch.
            String[] split = intentInfoParcel.f.split("/", 2);
            if (split.length < 2) {
                String message = String.valueOf(intentInfoParcel.f);
                String logMessage = message.length() != 0 ? "Could not parse component name from open GMSG: ".concat(message) : new String("Could not parse component name from open GMSG: ");
                return false;
            }
            intent.setClassName(split[0], split[1]);
        }
        String flags = intentInfoParcel.g;
        if (!TextUtils.isEmpty(flags)) {
            try {
                // A non-numeric value leaves flag at 0, and addFlags(0) adds nothing, so a bad
                // flag string does not stop the launch.
                flag = Integer.parseInt(flags);
            } catch (NumberFormatException e) {
            }
            intent.addFlags(flag);
        }
        return launchIntent(context, intent, overlay);
    }
}
