package com.google.vr.vrcore.library.api;

import android.os.IInterface;

/**
 * Stand-in for Google VR's vrcore IObjectWrapper (not served): a binder-wrapped object.
 */
public interface IObjectWrapper extends IInterface {
}
