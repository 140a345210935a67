/*
 * Fills RelatedVideoTitleViewHolder's single text field; ButterKnife.bind finds this class by the
 * holder's name plus _ViewBinding.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class RelatedVideoTitleModel$RelatedVideoTitleViewHolder_ViewBinding implements Unbinder {
  public RelatedVideoTitleModel$RelatedVideoTitleViewHolder_ViewBinding(RelatedVideoTitleModel.RelatedVideoTitleViewHolder target,
      View source) {
    // Throws if the id is missing or the view is not a TextView.
    target.relatedTitle = Utils.findRequiredViewAsType(source, R.id.related_video_title_text_view, "field 'relatedTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
