package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import f.b.c_2;

/**
 * Binds the holder's views by id; the type icon is looked up with findViewById, so a layout
 * without it leaves typeIcon null.
 */
public class ButtonlessMediaCard$SingleActionCardViewHolder_ViewBinding implements Unbinder {
  public ButtonlessMediaCard$SingleActionCardViewHolder_ViewBinding(
      ButtonlessMediaCard.SingleActionCardViewHolder target, View view) {
    target.textViewLabel = c_2.b(view, R.id.title, "field 'textViewLabel'", TextView.class);
    target.mediaContainer = c_2.b(view, com.draratro.psatour.R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    target.typeIcon = c_2.a(view.findViewById(com.draratro.psatour.R.id.type_icon), com.draratro.psatour.R.id.type_icon, "field 'typeIcon'", ImageView.class);
  }
}
