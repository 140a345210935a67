package com.google.android.gms.dynamic;

import android.os.IInterface;

/** Stand-in for Play services' object wrapper interface (IObjectWrapper; obfuscated zzd). */
public interface zzd extends IInterface {
}
