/*
 * Fills the QR fragment's camera preview, flash button and progress bar fields from the inflated
 * layout; each lookup throws, naming the field, when the id is absent or the view has another
 * type.
 */
package com.draratro.mobiletour.feature.camera.qr;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.draratro.psatour.R;

import butterknife.internal.Utils;

public class QRCameraFragment_ViewBinding implements Unbinder {
  public QRCameraFragment_ViewBinding(QRCameraFragment target, View source) {

    target.cameraContainer = Utils.findRequiredViewAsType(source, R.id.qr_camera_container, "field 'cameraContainer'", CameraSourcePreview.class);
    target.flashButton = Utils.findRequiredViewAsType(source, R.id.flash_button, "field 'flashButton'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.qr_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Empty, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
