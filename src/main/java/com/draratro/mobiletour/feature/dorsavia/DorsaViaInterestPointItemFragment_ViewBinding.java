/*
 * Binds DorsaViaInterestPointItemFragment's label, image, type icon and icon container fields to
 * the views with matching ids in the item layout. Utils.findRequiredViewAsType throws if an id is
 * absent or the view has another type. The fragment calls ButterKnife.bind before touching any of
 * these fields.
 */
package com.draratro.mobiletour.feature.dorsavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class DorsaViaInterestPointItemFragment_ViewBinding implements Unbinder {
  public DorsaViaInterestPointItemFragment_ViewBinding(DorsaViaInterestPointItemFragment target,
      View source) {
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.interest_point_label, "field 'labelTextView'", TextView.class);
    target.interestPointImage = Utils.findRequiredViewAsType(source, R.id.interest_point_image, "field 'interestPointImage'", ImageView.class);
    target.typeIconImageView = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIconImageView'", ImageView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", LinearLayout.class);
  }

  /**
   * The body is empty, so the bound fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
