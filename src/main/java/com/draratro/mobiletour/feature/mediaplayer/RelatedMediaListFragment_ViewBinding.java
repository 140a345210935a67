/*
 * Binds and releases the fragment's one list view: the constructor sets relatedVideosList by id,
 * and unbind clears it and forgets the fragment.
 */
package com.draratro.mobiletour.feature.mediaplayer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class RelatedMediaListFragment_ViewBinding implements Unbinder {

  private RelatedMediaListFragment target;

  public RelatedMediaListFragment_ViewBinding(RelatedMediaListFragment target, View source) {
    this.target = target;

    target.relatedVideosList = Utils.findRequiredViewAsType(source, R.id.related_media_card_list, "field 'relatedVideosList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelatedMediaListFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedVideosList = null;
  }
}
