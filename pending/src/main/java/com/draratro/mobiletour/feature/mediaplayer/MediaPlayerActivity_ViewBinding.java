package com.draratro.mobiletour.feature.mediaplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.common.videoplayer.AbstractMediaPlayerActivity_ViewBinding;
import com.draratro.psatour.R;

import f.b.b;
import f.b.c_2;

/**
 * Runs the base bindings first, then binds this screen's fields. Every id must exist in
 * tour_stop_media_player_layout.
 */
public class MediaPlayerActivity_ViewBinding extends AbstractMediaPlayerActivity_ViewBinding {

  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    super(target, source);

    target.container = c_2.b(source, R.id.media_player_container, "field 'container'", FrameLayout.class);
    target.drawerLayout = c_2.b(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.shareIcon = c_2.b(source, R.id.share_icon, "field 'shareIcon'", AppCompatImageButton.class);
    target.navContainer = c_2.b(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
    target.navListView = c_2.b(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
    // The replay and retry buttons in the layout route to the activity's click handlers.
    c_2.a(source, R.id.replay, "method 'onReplayButtonClick'").setOnClickListener(new b() {
      @Override
      public void doClick(View clickedView) {
        target.onReplayButtonClick();
      }
    });
    c_2.a(source, R.id.retry, "method 'onRetryButtonClick'").setOnClickListener(new b() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButtonClick();
      }
    });
  }
}
