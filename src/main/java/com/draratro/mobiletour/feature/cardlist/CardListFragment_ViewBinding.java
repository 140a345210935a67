/*
 * Looks up the view with id information_card_list and sets it as CardListFragment's
 * informationCardList RecyclerView; findRequiredViewAsType throws if that view is missing or has
 * another type.
 */
package com.draratro.mobiletour.feature.cardlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class CardListFragment_ViewBinding implements Unbinder {
  public CardListFragment_ViewBinding(CardListFragment target, View source) {
    target.informationCardList = Utils.findRequiredViewAsType(source, R.id.information_card_list, "field 'informationCardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
