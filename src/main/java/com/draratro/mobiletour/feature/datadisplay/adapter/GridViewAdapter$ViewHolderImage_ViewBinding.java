/*
 * Wires the four view fields of a grid item holder to the views with matching ids in the given
 * layout, and clears them again on unbind. The constructor looks up each view in the source view
 * and fails if a required one is missing or has the wrong type.
 */
package com.draratro.mobiletour.feature.datadisplay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class GridViewAdapter$ViewHolderImage_ViewBinding implements Unbinder {
  protected GridViewAdapter.ViewHolderImage target;

  public GridViewAdapter$ViewHolderImage_ViewBinding(GridViewAdapter.ViewHolderImage target, View source) {
    this.target = target;
    target.gridItem = Utils.findRequiredView(source, R.id.griditem, "field 'gridItem'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.griditem_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.griditem_name, "field 'textView'", TextView.class);
    target.emphasisTextView = Utils.findRequiredViewAsType(source, R.id.emphasis_text, "field 'emphasisTextView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    GridViewAdapter.ViewHolderImage target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridItem = null;
    target.imageView = null;
    target.textView = null;
    target.emphasisTextView = null;
  }
}
