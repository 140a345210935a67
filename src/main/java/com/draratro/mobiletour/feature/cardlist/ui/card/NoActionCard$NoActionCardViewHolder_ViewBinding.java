/*
 * Binds the title view of a NoActionCard holder; the lookup is required, so the no-action layout
 * must contain the title id. unbind releases nothing.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.View;
import android.widget.TextView;

import com.draratro.psatour.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;


public class NoActionCard$NoActionCardViewHolder_ViewBinding implements Unbinder {
  public NoActionCard$NoActionCardViewHolder_ViewBinding(
      NoActionCard.NoActionCardViewHolder target, View view) {
    target.textViewLabel = Utils.findRequiredViewAsType(view, R.id.title, "field 'textViewLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
