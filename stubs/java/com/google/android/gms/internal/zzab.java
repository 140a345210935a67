package com.google.android.gms.internal;

/** Stand-in for the Volley StringRequest that Play services carries (obfuscated zzab). */
public class zzab extends zzk<String> {
    public final zzm.zzb<String> listener;

    public zzab(int method, String url, zzm.zzb<String> listener, zzm.zza errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }
}
