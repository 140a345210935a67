package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.R;
import butterknife.Unbinder;

import f.b.c_2;

/**
 * Binds the single-action views; the title id comes from butterknife's R while the other ids come
 * from the app's R.
 */
public class SingleActionMediaCard$SingleActionCardViewHolder_ViewBinding implements Unbinder {
  public SingleActionMediaCard$SingleActionCardViewHolder_ViewBinding(
      SingleActionMediaCard.SingleActionCardViewHolder target, View view) {
    target.textViewLabel = c_2.b(view, R.id.title, "field 'textViewLabel'", TextView.class);
    target.actionButton = c_2.b(view, com.draratro.psatour.R.id.actionButton, "field 'actionButton'", TextView.class);
    target.mediaContainer = c_2.b(view, com.draratro.psatour.R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    target.optionsButton = c_2.b(view, com.draratro.psatour.R.id.options_button, "field 'optionsButton'", AppCompatImageButton.class);
  }
}
