package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

/**
 * Stand-in for the Google Mobile Ads SDK's launcher intent info parcel: the fields that
 * c.i.b.d.a.l.launcher.IntentLauncher reads and its creator fills (version, the intent's parts as
 * strings, or a whole intent).
 */
public class AdLauncherIntentInfoParcel {
    public final int a;
    public final String b_3;
    public final String c_4;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;
    public final Intent i;

    public AdLauncherIntentInfoParcel(int version, String action, String uri, String mimeType, String packageName,
                                      String componentName, String flags, String extra, Intent intent) {
        a = version;
        b_3 = action;
        c_4 = uri;
        d = mimeType;
        e = packageName;
        f = componentName;
        g = flags;
        h = extra;
        i = intent;
    }
}
