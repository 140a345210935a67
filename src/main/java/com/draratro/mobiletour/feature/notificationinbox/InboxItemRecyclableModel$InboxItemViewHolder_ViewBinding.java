/*
 * Looks up each view of one inbox row by resource id and stores it in the matching
 * InboxItemViewHolder field; ButterKnife.bind in the holder's constructor runs it. The lookup
 * throws if an id is missing from the inflated row, and the three text views must also be TextView
 * instances.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class InboxItemRecyclableModel$InboxItemViewHolder_ViewBinding implements Unbinder {
  public InboxItemRecyclableModel$InboxItemViewHolder_ViewBinding(InboxItemRecyclableModel.InboxItemViewHolder target,
                                                                  View source) {

    target.typeIcon = Utils.findRequiredView(source, R.id.notification_type_icon, "field 'typeIcon'");
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.notification_description, "field 'description'", TextView.class);
    target.dateTimeLabel = Utils.findRequiredViewAsType(source, R.id.notification_date_time_label, "field 'dateTimeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
