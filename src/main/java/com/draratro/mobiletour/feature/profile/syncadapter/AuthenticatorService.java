package com.draratro.mobiletour.feature.profile.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.mobile.core.feature.profile.sync.Authenticator;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class AuthenticatorService extends Service {

  /**
   * The authenticator object.
   */
  public Authenticator authenticator;

  @Override
  public void onCreate() {
    // Created once per service instance so every bind returns the binder of the same
    // authenticator.
    authenticator = new Authenticator(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Relies on onCreate having run first; the framework calls it before any bind.
    return authenticator.getIBinder();
  }
}
