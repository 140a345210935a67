package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Play services' CameraUpdate (Play services is not on this host): a camera move, worked out against the map. */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
