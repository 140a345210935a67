package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for Play services maps' RuntimeRemoteException (Play services is not on this host). */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
