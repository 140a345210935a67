package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.draratro.psatour.R;

import f.b.c_2;

/**
 * Binds the related-video card's views by id and type. If a view is missing or has the wrong
 * class, the lookup fails at bind time.
 */
public class RelatedVideoModel$RelatedVideoViewHolder_ViewBinding implements Unbinder {
  public RelatedVideoModel$RelatedVideoViewHolder_ViewBinding(RelatedVideoModel.RelatedVideoViewHolder target,
      View source) {
    target.thumbnailImage = c_2.b(source, R.id.thumbnail_image, "field 'thumbnailImage'", ImageView.class);
    target.mediaImageType = c_2.b(source, R.id.media_image_type, "field 'mediaImageType'", ImageView.class);
    // The title comes from an id in the butterknife library's R, not the app's R. The layout must
    // use that exact id.
    target.title = c_2.b(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.details = c_2.b(source, R.id.details, "field 'details'", TextView.class);
    target.cardView = c_2.b(source, R.id.related_video_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
