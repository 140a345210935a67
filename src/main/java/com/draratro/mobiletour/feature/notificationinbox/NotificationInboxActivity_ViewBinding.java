/*
 * Looks up the inbox screen's views in the activity's content by resource id and assigns them to
 * the activity's fields; ButterKnife.bind(this) in onCreate runs it. The list, drawer, nav
 * container, nav list, text and frame views are each checked against their declared type, while
 * the empty-state container stays a plain View. A missing id makes the lookup throw, so the layout
 * set before bind must define all eight ids.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class NotificationInboxActivity_ViewBinding implements Unbinder {
  public NotificationInboxActivity_ViewBinding(NotificationInboxActivity target, View source) {

    target.inboxItemList = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'inboxItemList'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
    target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
    target.emptyInboxDesc = Utils.findRequiredViewAsType(source, R.id.inbox_empty_description, "field 'emptyInboxDesc'", TextView.class);
    target.emptyInboxMedia = Utils.findRequiredViewAsType(source, R.id.inbox_empty_media, "field 'emptyInboxMedia'", FrameLayout.class);
    target.emptyInboxTitle = Utils.findRequiredViewAsType(source, R.id.inbox_empty_title, "field 'emptyInboxTitle'", TextView.class);
    target.emptyInboxContainer = Utils.findRequiredView(source, R.id.inbox_empty_view, "field 'emptyInboxContainer'");
  }

  @Override
  public void unbind() {
  }
}
