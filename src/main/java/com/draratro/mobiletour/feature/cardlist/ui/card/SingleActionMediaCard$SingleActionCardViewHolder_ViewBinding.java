/*
 * Binds the four views of a SingleActionMediaCard holder: title, action button, media container
 * and options button. Every lookup is required, so the single-action layout must hold all four
 * ids, and the dual-action layout must too, because the DualActionMediaCard binding calls this
 * constructor first. unbind releases nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.draratro.psatour.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;


public class SingleActionMediaCard$SingleActionCardViewHolder_ViewBinding implements Unbinder {
  public SingleActionMediaCard$SingleActionCardViewHolder_ViewBinding(
      SingleActionMediaCard.SingleActionCardViewHolder target, View view) {
    target.textViewLabel = Utils.findRequiredViewAsType(view, R.id.title, "field 'textViewLabel'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.actionButton, "field 'actionButton'", TextView.class);
    target.mediaContainer = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    target.optionsButton = Utils.findRequiredViewAsType(view, com.draratro.psatour.R.id.options_button, "field 'optionsButton'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
