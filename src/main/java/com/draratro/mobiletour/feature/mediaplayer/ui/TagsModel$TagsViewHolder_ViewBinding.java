/*
 * Fills TagsViewHolder's flexbox field; ButterKnife.bind finds this class by the holder's name
 * plus _ViewBinding.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class TagsModel$TagsViewHolder_ViewBinding implements Unbinder {
  public TagsModel$TagsViewHolder_ViewBinding(TagsModel.TagsViewHolder target, View source) {
    // Throws if the id is missing or the view is not a FlexboxLayout.
    target.videoTagLayout = Utils.findRequiredViewAsType(source, R.id.video_tag_layout100, "field 'videoTagLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
  }
}
