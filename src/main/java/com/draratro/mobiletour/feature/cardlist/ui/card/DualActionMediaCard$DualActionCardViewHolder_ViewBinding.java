/*
 * Binds a DualActionMediaCard holder: the superclass binding fills the single-action views first,
 * then the second action button, which must be present in the layout.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.TextView;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class DualActionMediaCard$DualActionCardViewHolder_ViewBinding extends SingleActionMediaCard$SingleActionCardViewHolder_ViewBinding {
  public DualActionMediaCard$DualActionCardViewHolder_ViewBinding(
      DualActionMediaCard.DualActionCardViewHolder target, View view) {
    super(target, view);
    target.actionButton2 = Utils.findRequiredViewAsType(view, R.id.actionButton2, "field 'actionButton2'", TextView.class);
  }
}
