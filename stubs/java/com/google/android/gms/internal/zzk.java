package com.google.android.gms.internal;

/** Stand-in for the Volley Request that Play services carries (obfuscated zzk): method, URL and error listener. */
public class zzk<T> {
    public final int method;
    public final String url;
    public final zzm.zza errorListener;

    public zzk(int method, String url, zzm.zza errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }
}
