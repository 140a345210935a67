/*
 * Fills the two view fields of MediaPlayerDescriptionViewHolder; ButterKnife.bind locates this
 * class by the holder's binary name plus _ViewBinding.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class MediaDescriptionModel$MediaPlayerDescriptionViewHolder_ViewBinding implements Unbinder {
  public MediaDescriptionModel$MediaPlayerDescriptionViewHolder_ViewBinding(MediaDescriptionModel.MediaPlayerDescriptionViewHolder target,
      View source) {
    // Throws if the id is absent or the view is of another type, naming the quoted field in the
    // message.
    target.currentVideoDescription = Utils.findRequiredViewAsType(source, R.id.current_video_description, "field 'currentVideoDescription'", ExpandableTextView.class);
    target.currentVideoTextView = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'currentVideoTextView'", TextView.class);
  }

  /**
   * Leaves the fields set.
   */
  @Override
  public void unbind() {
  }
}
