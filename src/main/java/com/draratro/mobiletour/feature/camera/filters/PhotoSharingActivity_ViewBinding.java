/*
 * Binds the photo-sharing activity's preview image and its save and share buttons from a source
 * view, and sends each button's clicks to the matching handler on the activity. Every lookup runs
 * in the constructor, so the fields are set before any click can arrive.
 */
package com.draratro.mobiletour.feature.camera.filters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoSharingActivity_ViewBinding implements Unbinder {
  public PhotoSharingActivity_ViewBinding(final PhotoSharingActivity target, View source) {

    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.preview_image_view, "field 'previewImageView'", ImageView.class);
    View view;
    // The description names both the field and the handler, so an error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.save_photo, "field 'saveButton' and method 'onSaveButtonClick'");
    target.saveButton = Utils.castView(view, R.id.save_photo, "field 'saveButton'", ImageButton.class);
    // Debounced, so repeated taps within one frame trigger the save handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_photo, "field 'shareButton' and method 'onShareButtonClick'");
    target.shareButton = Utils.castView(view, R.id.share_photo, "field 'shareButton'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
