/*
 * Binds MediaPlayerActivity's views through ButterKnife. After the base binding runs, it finds the
 * container, drawer, share and navigation views by id and wires the replay and retry buttons to
 * the activity's click methods.
 */
package com.draratro.mobiletour.feature.mediaplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.common.videoplayer.AbstractMediaPlayerActivity_ViewBinding;
import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaPlayerActivity_ViewBinding extends AbstractMediaPlayerActivity_ViewBinding {

  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    super(target, source);

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must hold all five views.
    target.container = Utils.findRequiredViewAsType(source, R.id.media_player_container, "field 'container'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'shareIcon'", AppCompatImageButton.class);
    target.navContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'navContainer'", RelativeLayout.class);
    target.navListView = Utils.findRequiredViewAsType(source, R.id.main_nav_list, "field 'navListView'", RecyclerView.class);
    // The debouncing listener ignores a further click that comes before the first is handled, so a
    // double tap does not restart or reload twice.
    Utils.findRequiredView(source, R.id.replay, "method 'onReplayButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReplayButtonClick();
      }
    });
    Utils.findRequiredView(source, R.id.retry, "method 'onRetryButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryButtonClick();
      }
    });
  }
}
