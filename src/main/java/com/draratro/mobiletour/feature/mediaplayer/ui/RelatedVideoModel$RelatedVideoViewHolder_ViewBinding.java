/*
 * Fills the five view fields of RelatedVideoViewHolder from the inflated card; ButterKnife.bind
 * finds this class by the holder's name plus _ViewBinding.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class RelatedVideoModel$RelatedVideoViewHolder_ViewBinding implements Unbinder {
  public RelatedVideoModel$RelatedVideoViewHolder_ViewBinding(RelatedVideoModel.RelatedVideoViewHolder target,
      View source) {
    // Each lookup throws on a missing id or a wrong view type.
    target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.thumbnail_image, "field 'thumbnailImage'", ImageView.class);
    target.mediaImageType = Utils.findRequiredViewAsType(source, R.id.media_image_type, "field 'mediaImageType'", ImageView.class);
    // Unlike the other four, the title view's id comes from ButterKnife's own R class rather than
    // the app's.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.related_video_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
