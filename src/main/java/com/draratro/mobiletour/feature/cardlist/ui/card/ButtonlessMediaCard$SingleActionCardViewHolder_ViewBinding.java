/*
 * Binds the views of a ButtonlessMediaCard holder from its inflated layout; unbind releases
 * nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratro.psatour.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;


public class ButtonlessMediaCard$SingleActionCardViewHolder_ViewBinding implements Unbinder {
  public ButtonlessMediaCard$SingleActionCardViewHolder_ViewBinding(
      ButtonlessMediaCard.SingleActionCardViewHolder target, View view) {
    target.textViewLabel = Utils.findRequiredViewAsType(view, R.id.title, "field 'textViewLabel'", TextView.class);
    target.mediaContainer = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    // Looked up without the required check, so a layout lacking this id leaves typeIcon null;
    // bindViewHolder tests for that before using it.
    target.typeIcon = Utils.castView(view.findViewById(com.draratro.psatour.R.id.type_icon), com.draratro.psatour.R.id.type_icon, "field 'typeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
