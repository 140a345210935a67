package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Volley RequestQueue that Play services carries (obfuscated zzl). Ad services are
 * not rebuilt: requests are kept, never sent.
 */
public class zzl {
    public final List<zzk<?>> requests = new ArrayList<>();

    public synchronized <T> zzk<T> zze(zzk<T> request) {
        requests.add(request);
        return request;
    }
}
