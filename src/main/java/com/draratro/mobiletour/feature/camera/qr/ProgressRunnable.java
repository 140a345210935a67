/*
 * Sets the fragment's progress bar to visible or gone when run; the fragment posts it to that bar,
 * so the change runs on the UI thread whichever thread asks for it.
 */
package com.draratro.mobiletour.feature.camera.qr;

import android.view.View;

public class ProgressRunnable implements Runnable {

  public final QRCameraFragment fragment;
  public final boolean show;

  public ProgressRunnable(QRCameraFragment fragment, boolean show) {
    this.fragment = fragment;
    this.show = show;
  }

  @Override
  public void run() {
    fragment.progressBar.setVisibility(this.show ? View.VISIBLE : View.GONE);
  }
}
